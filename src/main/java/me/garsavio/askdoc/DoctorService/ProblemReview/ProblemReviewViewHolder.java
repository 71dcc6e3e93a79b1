/*
 * Binds one review comment into a list cell: the doctor's avatar, name, clinic and title,
 * hospital, and the review text. Only doctors with a special-service URL also get the
 * view-solution and no-help actions. Taps go through small listener objects that hold the comment
 * and call the single static sClickListener, which the hosting fragment sets and clears. Because
 * the field is static, at most one host receives taps at a time.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 医生点评ViewHolder
 */
public class ProblemReviewViewHolder extends G7ViewHolder<ProblemReviewInfo.Comment> {

    public interface ProblemReviewClickListener {
        void onClickDoctorAvatar(String doctorId);

        void onClickViewSolution(String specialServiceUrl);

        void onClickNoHelp(View view, ProblemReviewInfo.Comment comment);
    }

    /**
     * This is null until a host registers, and every click listener checks for null and then does
     * nothing.
     */
    static ProblemReviewClickListener sClickListener;

    public static void setClickListener(ProblemReviewClickListener clickListener) {
        sClickListener = clickListener;
    }

    @ViewBinding(idStr = "pro_review_wiv_avatar")
    protected RoundedImageView mRIVAvatar;

    @ViewBinding(idStr = "pro_review_tv_name")
    protected TextView mTVName;

    @ViewBinding(idStr = "pro_review_tv_clinic_and_title")
    protected TextView mTVClinicAndTitle;

    @ViewBinding(idStr = "pro_review_tv_hospital")
    protected TextView mTVHospital;

    @ViewBinding(idStr = "pro_review_tv_content")
    protected TextView mTVContent;

    @ViewBinding(idStr = "pro_review_ll_special_service")
    protected LinearLayout mLLSpecialService;

    @ViewBinding(idStr = "pro_review_tv_view_solution")
    protected TextView mTVViewSolution;

    @ViewBinding(idStr = "pro_review_tv_no_help")
    protected TextView mTVNoHelp;

    @Override
    public int getViewLayout(ProblemReviewInfo.Comment data) {
        return R.layout.cell_problem_review_item;
    }

    @Override
    protected void setData(Context context, final ProblemReviewInfo.Comment comment) {
        mTVContent.setText(comment.content);

        // 头像
        mRIVAvatar.setDefaultResourceId(R.drawable.default_doc_portrait);
        // The default portrait is set first, so a doctor with an empty avatar URL still shows it.
        if (!TextUtils.isEmpty(comment.doctor.mAvatar)) {
            mRIVAvatar.setImageURL(comment.doctor.mAvatar, context);
        }
        // Listeners are created on every bind so they always carry the comment that is currently
        // shown.
        mRIVAvatar.setOnClickListener(new AvatarClickListener(this, comment));

        // 医生信息
        mTVName.setText(comment.doctor.mDoctorName);
        // With clinic Cardiology and title Chief this gives "Cardiology Chief", the two parts
        // joined by a space.
        mTVClinicAndTitle.setText(String.format("%s %s", comment.doctor.mClinicName, comment.doctor.mTitle));
        mTVHospital.setText(comment.doctor.mHospital);

        // When the URL is empty the whole action row is hidden and its listeners are not touched.
        if (TextUtils.isEmpty(comment.doctor.mSpecialServiceUrl)) {
            // 医生无特色服务时
            mLLSpecialService.setVisibility(View.GONE);
        } else {
            mLLSpecialService.setVisibility(View.VISIBLE);
            // 查看方案
            mTVViewSolution.setOnClickListener(new SolutionClickListener(this, comment));
            // 尚未反馈时才可点击
            mTVNoHelp.setEnabled(TextUtils.isEmpty(comment.userFeedback));
            mTVNoHelp.setOnClickListener(new NoHelpClickListener(this, comment));
        }
    }
}

/*
 * View holder for one row of the home page medical forum. Its view fields are bound from
 * ViewBinding id strings, and getViewLayout returns one fixed layout for every entry. setData
 * copies the entry's title, doctor fields and counts into those views. It then attaches a click
 * listener built from the same entry.
 */
package me.garsavio.GarsavioDoctor.hospital.models.medicalForum;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 首页医学论坛条目
 *
 */
public class MedicalForumHolder extends G7ViewHolder<MedicalForumDetail.Data> {

    @ViewBinding(idStr = "medical_forum_layout")
    public View mRootView;

    @ViewBinding(idStr = "medical_forum_title")
    public TextView mTitleView;

    @ViewBinding(idStr = "medical_forum_doctor_image")
    public RoundedImageView mDoctorHeadView;

    @ViewBinding(idStr = "medical_forum_doctor_name")
    public TextView mDoctorNameView;

    @ViewBinding(idStr = "medical_forum_hospital")
    public TextView mHospitalView;

    @ViewBinding(idStr = "medical_forum_reply_num")
    public TextView mReplyNumView;

    @ViewBinding(idStr = "medical_forum_support_num")
    public TextView mSupportNumView;

    @ViewBinding(idStr = "medical_forum_bottom_line")
    public View mBottomLineView;

    @Override
    public int getViewLayout(MedicalForumDetail.Data info) {
        // The entry is ignored here, so every forum row uses the same layout.
        return R.layout.view_home_medical_forum;
    }

    @Override
    public void setData(Context context, MedicalForumDetail.Data info) {
        mTitleView.setText(info.title);
        // doctorInfo is used without a null check, so each entry must carry a doctor object.
        mDoctorHeadView.setImageURL(info.doctorInfo.doctorImage,context);
        mDoctorNameView.setText(info.doctorInfo.doctorName);
        mHospitalView.setText(info.doctorInfo.hospitalName);
        mReplyNumView.setText(info.replyNum);
        mSupportNumView.setText(info.supportNum);
        // A new listener is created on each setData call, so a click uses the entry bound most
        // recently, not one from an earlier use of this holder.
        mRootView.setOnClickListener(new MedicalForumClickListener(this, context, info));
    }
}

/*
 * Shows a coupon post as a title, which is the post content, and an optional description. The
 * description view is shown only when mCouponViewDesc has text. QACouponHolder$$Processor fills
 * both views.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds.LayoutRes2;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QACouponHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "post_coupon_title")
    public TextView mTitleView;
    @ViewBinding(idStr = "post_coupon_desc")
    public TextView mDescView;

    public QACouponHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost post) {
        return LayoutRes2.problem_doc_post_conpon_view;
    }

    @Override
    protected void showContentView(Context context, ProblemPost data) {
        mTitleView.setText(data.getContent());
        // Both branches set the visibility, so a reused holder never keeps a description that
        // belongs to a previous coupon.
        if (!TextUtils.isEmpty(data.mCouponViewDesc)) {
            mDescView.setVisibility(View.VISIBLE);
            mDescView.setText(data.mCouponViewDesc);
        } else {
            mDescView.setVisibility(View.GONE);
        }
    }
}

/*
 * Connects ProblemAssessActivity to its layout by resource name. layoutResource looks up
 * activity_problem_comment in the app package. bindViewsInternal attaches the thank and follow
 * click listeners, then fills each view field the activity marks with @ViewBinding. Every lookup
 * goes by id name through getView, so the ids here must match both the layout and the annotations
 * on the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class ProblemAssessActivity$$Processor<T extends ProblemAssessActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T activity, Context cxt) {
		// getIdentifier returns 0 when the package has no layout of that name, so renaming the
		// layout file breaks this lookup without any compile error.
		return activity.getResources().getIdentifier("activity_problem_comment", "layout",
				cxt.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T activity) {
		View view = null;


		// A listener is attached only when the view is found, so a layout without one of these
		// buttons still binds without error.
		view = getView(activity, "problemcomment_btn_thank", null);
		if (view != null) {
			view.setOnClickListener(new ThankDocClickListener(this, activity));
		}

		view = getView(activity, "problemcomment_btn_follow", null);
		if (view != null) {
			view.setOnClickListener(new FollowDocClickListener(this, activity));
		}

		// Each cast assumes the view's class in the layout. A view of a different class makes the
		// cast throw ClassCastException.
		activity.mDetailLayout = (LinearLayout) getView(activity, "problem_asess_layout_detail",
				activity.mDetailLayout);
		activity.mLLGoodAtTags = (LinearLayout) getView(activity, "problem_assess_ll_goodat",
				activity.mLLGoodAtTags);
		activity.mAFLLGoodAtTags = (AutoFeedLineLayout) getView(activity, "problem_assess_afll_goodat_tag",
				activity.mAFLLGoodAtTags);

		activity.mAssessSuccessLayout = (LinearLayout) getView(activity, "problemcomment_layout_assess_success",
				activity.mAssessSuccessLayout);
		activity.mCommentFollowLayout = (LinearLayout) getView(activity, "problemcomment_follow_layout",
				activity.mCommentFollowLayout);
		// The follow button id is looked up a second time because the same view both takes the
		// listener above and is kept as mCommentFollowButton for setFollowButton.
		activity.mCommentFollowButton = (TextView) getView(activity, "problemcomment_btn_follow",
				activity.mCommentFollowButton);
		activity.mCouponLayout = (LinearLayout) getView(activity, "problemcomment_layout_coupon",
				activity.mCouponLayout);
		activity.mCouponTitle = (TextView) getView(activity, "title",
				activity.mCouponTitle);
		activity.mCouponExpireTime = (TextView) getView(activity, "coupon_expire_time",
				activity.mCouponExpireTime);
		activity.moneyLayout = getView(activity, "coupon_money_layout",
				activity.moneyLayout);
		activity.amount = (TextView) getView(activity, "coupon_cell_tv_amount",
				activity.amount);
		activity.yuan = (TextView) getView(activity, "coupon_cell_tv_yuan_icon",
				activity.yuan);
		activity.mUnitView = (TextView) getView(activity, "coupon_cell_tv_unit",
				activity.mUnitView);
		activity.percentView = (RelativeLayout) getView(activity, "percent_view",
				activity.percentView);
		activity.bigNum = (TextView) getView(activity, "big_num",
				activity.bigNum);
		activity.littleNum = (TextView) getView(activity, "little_num",
				activity.littleNum);
		activity.mCouponTips = getView(activity, "problemcomment_tv_coupon_tips",
				activity.mCouponTips);
	}

}

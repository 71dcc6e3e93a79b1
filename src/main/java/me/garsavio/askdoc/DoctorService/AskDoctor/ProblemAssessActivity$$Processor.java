package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

/**
 * Binds views and click handlers for ProblemAssessActivity by resource name, in place of
 * reflection over the annotations.
 */
public class ProblemAssessActivity$$Processor<T extends ProblemAssessActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T obj, Context cxt) {
		// Looks up the layout id by name at runtime; it returns 0 if the layout is missing.
		return obj.getResources().getIdentifier("activity_problem_comment", "layout",
				cxt.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T obj) {
		View view = null;


		// Click handlers attach only if the view exists, so a layout without a button still binds.
		view = getView(obj, "problemcomment_btn_thank", null);
		if (view != null) {
			view.setOnClickListener(new ThankDocClickListener(this, obj));
		}

		view = getView(obj, "problemcomment_btn_follow", null);
		if (view != null) {
			view.setOnClickListener(new FollowDocClickListener(this, obj));
		}

		// The current field is passed as the fallback, so an id absent from the layout keeps the
		// previous value.
		obj.mDetailLayout = (LinearLayout) getView(obj, "problem_asess_layout_detail",
				obj.mDetailLayout);
		obj.mLLGoodAtTags = (LinearLayout) getView(obj, "problem_assess_ll_goodat",
				obj.mLLGoodAtTags);
		obj.mAFLLGoodAtTags = (AutoFeedLineLayout) getView(obj, "problem_assess_afll_goodat_tag",
				obj.mAFLLGoodAtTags);

		obj.mAssessSuccessLayout = (LinearLayout) getView(obj, "problemcomment_layout_assess_success",
				obj.mAssessSuccessLayout);
		obj.mCommentFollowLayout = (LinearLayout) getView(obj, "problemcomment_follow_layout",
				obj.mCommentFollowLayout);
		// The follow button gets both a click handler and a field binding from the same id.
		obj.mCommentFollowButton = (TextView) getView(obj, "problemcomment_btn_follow",
				obj.mCommentFollowButton);
		obj.mCouponLayout = (LinearLayout) getView(obj, "problemcomment_layout_coupon",
				obj.mCouponLayout);
		obj.mCouponTitle = (TextView) getView(obj, "title",
				obj.mCouponTitle);
		obj.mCouponExpireTime = (TextView) getView(obj, "coupon_expire_time",
				obj.mCouponExpireTime);
		obj.moneyLayout = (View) getView(obj, "coupon_money_layout",
				obj.moneyLayout);
		obj.amount = (TextView) getView(obj, "coupon_cell_tv_amount",
				obj.amount);
		obj.yuan = (TextView) getView(obj, "coupon_cell_tv_yuan_icon",
				obj.yuan);
		obj.mUnitView = (TextView) getView(obj, "coupon_cell_tv_unit",
				obj.mUnitView);
		obj.percentView = (RelativeLayout) getView(obj, "percent_view",
				obj.percentView);
		obj.bigNum = (TextView) getView(obj, "big_num",
				obj.bigNum);
		obj.littleNum = (TextView) getView(obj, "little_num",
				obj.littleNum);
		obj.mCouponTips = (View) getView(obj, "problemcomment_tv_coupon_tips",
				obj.mCouponTips);
	}

}

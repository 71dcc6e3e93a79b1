/*
 * Connects SubDocPaySuccessActivity to the activity_pay_success layout. It resolves the layout by
 * name, wires the one tappable view to a CompeteProfileClickListener, binds eight view fields and
 * copies seven string extras. Everything is looked up by resource or key name at run time, so a
 * renamed layout ID or extra key breaks the binding without a compile error.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SubDocPaySuccessActivity$$Processor<T extends SubDocPaySuccessActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_pay_success", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View completeProfileView = getView(activity, "complete_health_profile", null);
        // Only a view that is found gets the listener; if the ID is absent, no tap handler is
        // attached.
        if (completeProfileView != null) {
            completeProfileView.setOnClickListener(new CompeteProfileClickListener(this, activity));
        }
        activity.mDoctorName = (TextView) getView(activity, "doc_name", activity.mDoctorName);
        // mVerticalType here is a TextView, separate from the mVertical string that is filled from
        // the vertical_type extra below.
        activity.mVerticalType = (TextView) getView(activity, "vertical_type", activity.mVerticalType);
        activity.mDuration = (TextView) getView(activity, "duration", activity.mDuration);
        activity.mCouponRootLayout = getView(activity, "pay_success_coupon_layout", activity.mCouponRootLayout);
        activity.mCouponLayout = getView(activity, "pay_success_layout_coupon", activity.mCouponLayout);
        activity.mCouponText = (TextView) getView(activity, "pay_success_tv_coupon", activity.mCouponText);
        activity.mCouponDetailText = (TextView) getView(activity, "pay_success_tv_coupon_detail", activity.mCouponDetailText);
        activity.mCouponTimeText = (TextView) getView(activity, "pay_success_tv_coupon_time", activity.mCouponTimeText);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // Each getString keeps the field's existing value when its key is absent, and with a null
        // bundle none of the fields change.
        if (bundle != null) {
            activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
            activity.mDocName = bundle.getString("f5", activity.mDocName);
            activity.mVertical = bundle.getString("vertical_type", activity.mVertical);
            activity.mStartDate = bundle.getString("start_date", activity.mStartDate);
            activity.mEndDate = bundle.getString("end_date", activity.mEndDate);
            activity.mVerticalName = bundle.getString("f8", activity.mVerticalName);
            activity.mOrderId = bundle.getString("h14", activity.mOrderId);
        }
    }
}

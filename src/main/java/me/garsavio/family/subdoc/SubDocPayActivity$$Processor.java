/*
 * Connects SubDocPayActivity to the activity_subdoc_pay layout, ten of its views and two intent
 * extras, all looked up by resource or key name at run time. Unlike the list screen's processor,
 * it attaches no click listeners.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class SubDocPayActivity$$Processor<T extends SubDocPayActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_subdoc_pay", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Each field is set to what getView returns for its ID, with the field's current value
        // passed along as the third argument. A view of another type under one of these IDs would
        // make its cast throw ClassCastException.
        activity.title = (TextView) getView(activity, "title", activity.title);
        activity.doctorName = (TextView) getView(activity, "doctor_name", activity.doctorName);
        activity.renewDivider = getView(activity, "renew_divider", activity.renewDivider);
        activity.renewView = getView(activity, "renew_view", activity.renewView);
        activity.currentExpireDate = (TextView) getView(activity, "current_expire_date", activity.currentExpireDate);
        activity.expireTimeTitle = (TextView) getView(activity, "expire_time_title", activity.expireTimeTitle);
        activity.expireTime = (TextView) getView(activity, "expire_time", activity.expireTime);
        activity.mPriceTv = (TextView) getView(activity, "doctor_price", activity.mPriceTv);
        activity.mLinearLayout = (LinearLayout) getView(activity, "family_doc_pay_layout_container", activity.mLinearLayout);
        activity.mServiceTypeLayout = (LinearLayout) getView(activity, "family_doc_service_container", activity.mServiceTypeLayout);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // getString and getInt return the default passed in when the key is missing, so each field
        // keeps its current value. A null bundle skips both.
        if (bundle != null) {
            activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
            activity.mCouponId = bundle.getInt("arg_coupon_id", activity.mCouponId);
        }
    }
}

/*
 * Wires OnlineReferralDoctorListActivity by resource names given as strings: it looks up the
 * layout, attaches click listeners to the location and sort filter bars, binds the two filter
 * labels, and copies four intent extras into the activity's fields.
 */
package me.garsavio.family.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineReferralDoctorListActivity$$Processor<T extends OnlineReferralDoctorListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_referral_doc_list", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        // Each filter bar is optional: when getView returns null for its name, no listener is
        // attached. Each listener gets this processor and the activity.
        Object view = getView(activity, "find_doctor_filter_layout_location", null);
        if (view != null)
            ((View) view).setOnClickListener(new ShowLocationFilterClickListener(this, activity));
        view = getView(activity, "find_doctor_filter_layout_sort", null);
        if (view != null)
            ((View) view).setOnClickListener(new ShowSortFilterClickListener(this, activity));
        activity.mSortText = ((TextView) getView(activity, "find_doctor_filter_tv_order", activity.mSortText));
        activity.mLocationText = ((TextView) getView(activity, "find_doctor_filter_tv_location", activity.mLocationText));
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // Keys must match @IntentArgs on the activity; a missing key keeps the field's current
        // value. "z0" is the same referral-id key the detail screen reads.
        if (bundle != null) {
            activity.mClinicName = bundle.getString("f3", activity.mClinicName);
            activity.mClinicNo = bundle.getString("f2", activity.mClinicNo);
            activity.mSecondClinicNo = bundle.getString("second_clinic_no", activity.mSecondClinicNo);
            activity.mReferralId = bundle.getString("z0", activity.mReferralId);
        }
    }
}

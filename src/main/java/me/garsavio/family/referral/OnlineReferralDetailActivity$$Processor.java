/*
 * Binds OnlineReferralDetailActivity by resource names given as strings: the layout id is looked
 * up by name, each view is fetched by its id name and cast to its widget type, and the referral id
 * is copied out of the intent extras. Because lookups go by name, renaming a layout or view id in
 * XML is not caught at compile time.
 */
package me.garsavio.family.referral;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OnlineReferralDetailActivity$$Processor<T extends OnlineReferralDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when the package has no layout of that name.
        return activity.getResources().getIdentifier("activity_online_referral_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Each name must match the idStr on the activity's @ViewBinding field; the field's current
        // value is passed to getView along with it.
        activity.mStatusIcon = ((ImageView) getView(activity, "online_referral_detail_imageview_status_icon", activity.mStatusIcon));
        activity.mStatus = ((TextView) getView(activity, "online_referral_detail_textview_status", activity.mStatus));
        activity.mStatusDetail = ((TextView) getView(activity, "online_referral_detail_textview_status_detail", activity.mStatusDetail));
        activity.mReferralDocName = ((TextView) getView(activity, "online_referral_detail_textview_doctor_name", activity.mReferralDocName));
        activity.mReferralClinic = ((TextView) getView(activity, "online_referral_detail_textview_clinic", activity.mReferralClinic));
        activity.mReferralReason = ((TextView) getView(activity, "online_referral_detail_textview_reason", activity.mReferralReason));
        activity.mReferralButton = ((Button) getView(activity, "referral_detail_button", activity.mReferralButton));
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        // Key "z0" matches @IntentArgs on mReferralId; a missing key keeps the current value, and
        // a null bundle leaves the field untouched.
        if (bundle != null)
            activity.mReferralId = bundle.getString("z0", activity.mReferralId);
    }
}

/*
 * Holds an activity and the OnlineReferralDetail it was built with, and hands that same detail to
 * the activity's cancelReferral on every click.
 */
package me.garsavio.family.referral;

import android.view.View;

final class CancelReferralClickListener implements View.OnClickListener {
    final OnlineReferralDetailActivity activity;
    final OnlineReferralDetail detail;

    CancelReferralClickListener(OnlineReferralDetailActivity activity, OnlineReferralDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    public final void onClick(View view) {
        activity.cancelReferral(detail);
    }
}

/*
 * When the location popup is dismissed, passes the activity's mLocationText and false to
 * selectFilter.
 */
package me.garsavio.family.referral;

import android.widget.PopupWindow;

final class LocationFilterDismissListener implements PopupWindow.OnDismissListener {
    final OnlineReferralDoctorListActivity activity;

    LocationFilterDismissListener(OnlineReferralDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.selectFilter(this.activity.mLocationText, false);
    }
}

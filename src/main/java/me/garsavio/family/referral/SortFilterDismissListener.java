/*
 * When the sort popup is dismissed, passes the activity's mSortText and false to selectFilter, the
 * same way the location popup's dismiss listener does.
 */
package me.garsavio.family.referral;

import android.widget.PopupWindow;

final class SortFilterDismissListener implements PopupWindow.OnDismissListener {
    final OnlineReferralDoctorListActivity activity;

    SortFilterDismissListener(OnlineReferralDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.selectFilter(this.activity.mSortText, false);
    }
}

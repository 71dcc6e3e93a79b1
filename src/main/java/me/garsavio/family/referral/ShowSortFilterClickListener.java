/*
 * Forwards each click, with the clicked view, to the doctor-list activity's showSortFilter. It
 * mirrors ShowLocationFilterClickListener for the sort filter.
 */
package me.garsavio.family.referral;

import android.view.View;

final class ShowSortFilterClickListener implements View.OnClickListener {
    final OnlineReferralDoctorListActivity$$Processor processor;
    final OnlineReferralDoctorListActivity activity;

    ShowSortFilterClickListener(OnlineReferralDoctorListActivity$$Processor processor, OnlineReferralDoctorListActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.showSortFilter(view);
    }
}

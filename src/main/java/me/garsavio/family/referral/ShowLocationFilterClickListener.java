/*
 * Forwards each click, with the clicked view, to the doctor-list activity's showLocationFilter. It
 * is built with that activity's processor and the activity itself.
 */
package me.garsavio.family.referral;

import android.view.View;

final class ShowLocationFilterClickListener implements View.OnClickListener {
    final OnlineReferralDoctorListActivity$$Processor processor;
    final OnlineReferralDoctorListActivity activity;

    ShowLocationFilterClickListener(OnlineReferralDoctorListActivity$$Processor processor, OnlineReferralDoctorListActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.showLocationFilter(view);
    }
}

/*
 * Forwards a click on its view to OnlineDoctorDetailActivity.onClickCheckTime, so the activity
 * itself handles the check-time action.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class CheckTimeClickListener implements android.view.View.OnClickListener {
    final OnlineDoctorDetailActivity$$Processor processor;
    final OnlineDoctorDetailActivity activity;

    CheckTimeClickListener(OnlineDoctorDetailActivity$$Processor onlinedoctordetailactivity$$processor, OnlineDoctorDetailActivity onlinedoctordetailactivity) {
        processor = onlinedoctordetailactivity$$processor;
        activity = onlinedoctordetailactivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through unchanged, so the handler can tell which view fired.
        activity.onClickCheckTime(view);
    }
}

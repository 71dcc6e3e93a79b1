/*
 * Click listener that calls OnlineDoctorDetailActivity.submitDoc when its view is tapped; the view
 * itself is not used.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class SubmitClickListener implements android.view.View.OnClickListener {
    final OnlineDoctorDetailActivity activity;

    SubmitClickListener(OnlineDoctorDetailActivity onlinedoctordetailactivity) {
        activity = onlinedoctordetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitDoc();
    }
}

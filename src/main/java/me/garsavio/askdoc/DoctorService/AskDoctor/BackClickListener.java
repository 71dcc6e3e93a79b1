/*
 * Makes a click on its view behave like the system back key by calling the activity's
 * onBackPressed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ClinicDoctorHomeActivity activity;

    BackClickListener(ClinicDoctorHomeActivity clinicDoctorHomeActivity) {
        activity = clinicDoctorHomeActivity;
    }

    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Click listener that opens the name selection window by calling the old profile edit activity's
 * showNameWindow.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ShowNameWindowClickListener implements View.OnClickListener {
    final PatientProfileEditOldActivity40 activity;


    ShowNameWindowClickListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showNameWindow();
    }
}

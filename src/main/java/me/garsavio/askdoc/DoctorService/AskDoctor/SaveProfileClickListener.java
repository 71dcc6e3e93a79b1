/*
 * Click handler that calls saveProfile on PatientProfileEditOldActivity40 directly, doing no
 * checks of its own.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SaveProfileClickListener implements View.OnClickListener {
    final PatientProfileEditOldActivity40 activity;

    SaveProfileClickListener(PatientProfileEditOldActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveProfile();
    }
}

/*
 * Handles the clear entry of the name popup. It closes the popup, sets the current profile
 * selection to null, and lets updateView redraw the form from that empty state.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ClearProfileClickListener implements View.OnClickListener {
    final PatientProfileEditOldActivity40 activity;


    ClearProfileClickListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mNamePopWindow.dismiss();
        this.activity.mCurrentProfileInfo = null;
        this.activity.updateView();
    }
}

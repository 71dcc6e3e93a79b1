/*
 * Click handler for one entry in the name popup. It closes the popup, makes the entry's profile
 * the current one, and calls updateView to redraw the form.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.model.data.PatientProfileInfo;

final class SelectProfileClickListener implements View.OnClickListener {
    final PatientProfileEditOldActivity40 activity;
    /**
     * The profile is fixed at construction, so each popup entry has its own listener instance.
     */
    final PatientProfileInfo profileInfo;


    SelectProfileClickListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40,
                               PatientProfileInfo info) {
        this.activity = patientProfileEditOldActivity40;
        this.profileInfo = info;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mNamePopWindow.dismiss();
        this.activity.mCurrentProfileInfo = this.profileInfo;
        this.activity.updateView();
    }
}

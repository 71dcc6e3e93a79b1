/*
 * Click handler, built with a processor and the profile-add activity, that forwards the clicked
 * view to the activity's showSelectBirthdayDialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {
    final PatientProfileAddActivityBase$$Processor processor;
    final PatientProfileAddActivityBase activity;

    BirthdayClickListener(PatientProfileAddActivityBase$$Processor processor, PatientProfileAddActivityBase activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showSelectBirthdayDialog(v);
    }
}

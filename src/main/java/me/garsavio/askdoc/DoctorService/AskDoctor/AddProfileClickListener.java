/*
 * Click listener that hands each click, with the clicked view, to the profile list activity's
 * addProfile method. The processor reference is stored when the listener is built but is never
 * read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class AddProfileClickListener implements View.OnClickListener {
    final PatientProfileInfoActivity40$$Processor processor;
    final PatientProfileInfoActivity40 activity;


    AddProfileClickListener(PatientProfileInfoActivity40$$Processor patientProfileInfoActivity40$$Processor,
                            PatientProfileInfoActivity40 patientProfileInfoActivity40) {
        this.processor = patientProfileInfoActivity40$$Processor;
        this.activity = patientProfileInfoActivity40;
    }

    @Override
    public final void onClick(View v) {
        this.activity.addProfile(v);
    }
}

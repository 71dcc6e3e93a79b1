/*
 * Forwards any click on its view to StartAskActivity.toSelectPatient without inspecting the view.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SelectPatientClickListener implements View.OnClickListener {
    final StartAskActivity activity;

    SelectPatientClickListener(StartAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toSelectPatient();
    }
}

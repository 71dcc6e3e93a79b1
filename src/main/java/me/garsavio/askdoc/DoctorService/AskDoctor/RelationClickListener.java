/*
 * Click handler, built with a processor and the profile-add activity, that passes the clicked view
 * to the activity's showRelationSelectView.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class RelationClickListener implements View.OnClickListener {
    final PatientProfileAddActivityBase$$Processor processor;
    final PatientProfileAddActivityBase activity;

    RelationClickListener(PatientProfileAddActivityBase$$Processor processor, PatientProfileAddActivityBase activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showRelationSelectView(v);
    }
}

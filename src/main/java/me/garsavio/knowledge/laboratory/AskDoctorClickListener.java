/*
 * Turns a click on the ask-doctor view into a call to LabReportActivity.askDoctor with the clicked
 * view, keeping the processor that attached it and the target activity.
 */
package me.garsavio.knowledge.laboratory;

import android.view.View;

final class AskDoctorClickListener implements View.OnClickListener {

    final LabReportActivity$$Processor processor;
    final LabReportActivity activity;

    AskDoctorClickListener(LabReportActivity$$Processor processor, LabReportActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.askDoctor(v);
    }
}

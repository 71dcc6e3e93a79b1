/*
 * Forwards a click to the activity's gotoAskProblems along with the clicked view; onClick never
 * reads the stored processor.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class AskProblemsClickListener implements View.OnClickListener {
    final ClinicProblemsActivity$$Processor processor;
    final ClinicProblemsActivity activity;
    AskProblemsClickListener(ClinicProblemsActivity$$Processor processor, ClinicProblemsActivity activity){
        this.processor = processor;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.gotoAskProblems(view);
    }

}

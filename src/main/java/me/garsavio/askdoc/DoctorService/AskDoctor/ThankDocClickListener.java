/*
 * Click listener that hands each click, with the clicked view, to the assessment activity's
 * onThankDocClicked. The processor reference is stored but never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ThankDocClickListener implements View.OnClickListener {
    final ProblemAssessActivity$$Processor processor;
    final ProblemAssessActivity activity;


    ThankDocClickListener(ProblemAssessActivity$$Processor problemAssessActivity$$Processor,
                          ProblemAssessActivity activity) {
        this.processor = problemAssessActivity$$Processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onThankDocClicked(v);
    }
}

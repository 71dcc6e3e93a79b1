/*
 * Click listener that hands each click, with the clicked view, to the accelerate activity's
 * onViewProblemClicked. The processor reference is kept for the listener's life but is never read
 * here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ViewProblemClickListener implements View.OnClickListener {
    final ProblemAccelerateActivity$$Processor processor;
    final ProblemAccelerateActivity activity;


    ViewProblemClickListener(ProblemAccelerateActivity$$Processor problemAccelerateActivity$$Processor,
                             ProblemAccelerateActivity problemAccelerateActivity) {
        this.processor = problemAccelerateActivity$$Processor;
        this.activity = problemAccelerateActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onViewProblemClicked(v);
    }
}

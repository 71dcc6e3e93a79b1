/*
 * Passes each click on its view straight to the DoctorRecommendActivity's onClickSubmit, handing
 * over the clicked view.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final DoctorRecommendActivity$$Processor processor;
    final DoctorRecommendActivity activity;

    SubmitClickListener(DoctorRecommendActivity$$Processor processor, DoctorRecommendActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickSubmit(view);
    }

}

/*
 * Click listener that calls the assessment activity's onBackPressed, so a click behaves like the
 * system back key.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class AssessBackClickListener implements View.OnClickListener {
    final ProblemAssessActivity activity;


    AssessBackClickListener(ProblemAssessActivity problemAssessActivity) {
        this.activity = problemAssessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

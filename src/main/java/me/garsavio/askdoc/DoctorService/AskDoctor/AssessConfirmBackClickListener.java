package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.view.View;

/**
 * Marks RESULT_OK before leaving, so the caller sees the assessment confirmed.
 */
final class AssessConfirmBackClickListener implements View.OnClickListener {
    final ProblemAssessActivity activity;


    AssessConfirmBackClickListener(ProblemAssessActivity problemAssessActivity) {
        this.activity = problemAssessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.onBackPressed();
    }
}

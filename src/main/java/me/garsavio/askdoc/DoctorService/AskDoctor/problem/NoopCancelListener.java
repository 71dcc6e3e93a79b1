/*
 * Cancel listener whose onCancel has an empty body, so cancelling the dialog it is set on triggers
 * no extra action.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;

final class NoopCancelListener implements DialogInterface.OnCancelListener {
    final ProblemDetailActivity361 activity;

    NoopCancelListener(ProblemDetailActivity361 problemDetailActivity) {
        this.activity = problemDetailActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}

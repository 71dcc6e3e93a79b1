/*
 * Answers the exit dialog of MineProblemDetailActivity361: index 0 finishes the activity, and any
 * other index only dismisses the dialog, leaving the activity on screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MineProblemDetailActivity361 activity;
    final CYAlertDialogFragment dialog;

    ExitDialogClickListener(MineProblemDetailActivity361 problemDetailActivity, CYAlertDialogFragment dialog) {
        this.activity = problemDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Button indices are compared directly, so reordering the dialog's buttons changes which
        // choice closes the screen.
        if (which == 0) {
            this.activity.finish();
        } else {
            this.dialog.dismiss();
        }
    }
}

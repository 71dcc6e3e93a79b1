/*
 * Routes the confirm dialog's buttons: index 0 calls the activity's gotoCommitProblem, and any
 * other index dismisses the dialog fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final BaseChatActivity activity;
    final CYAlertDialogFragment dialog;

    ConfirmDialogClickListener(BaseChatActivity activity, CYAlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 returns straight after gotoCommitProblem, so this listener leaves the dialog
        // undismissed in that case.
        if (which == 0) {
            this.activity.gotoCommitProblem();
            return;
        }
        this.dialog.dismiss();
    }
}

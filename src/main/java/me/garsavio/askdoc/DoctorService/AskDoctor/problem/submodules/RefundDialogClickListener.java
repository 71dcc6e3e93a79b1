/*
 * Handles the buttons of the refund confirmation dialog shown from the more menu: one choice
 * starts the refund through the fragment, and the other dismisses the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class RefundDialogClickListener implements DialogInterface.OnClickListener {
    final CYAlertDialogFragment dialog;
    final MyProblemMoreFragment fragment;

    RefundDialogClickListener(MyProblemMoreFragment fragment, CYAlertDialogFragment cYAlertDialogFragment) {
        this.fragment = fragment;
        this.dialog = cYAlertDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is compared against 1 and 0: 1 calls refund, 0 dismisses, and any other value does
        // nothing.
        if (which == 1) {
            this.fragment.refund();
        } else if (which == 0) {
            this.dialog.dismiss();
        }
    }
}

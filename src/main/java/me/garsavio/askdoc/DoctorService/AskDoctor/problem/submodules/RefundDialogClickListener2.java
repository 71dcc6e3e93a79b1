/*
 * Handles the buttons of the refund confirmation dialog built by
 * ProblemActionHelper.showRefundDialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class RefundDialogClickListener2 implements DialogInterface.OnClickListener {
    final ProblemActionHelper.ServiceType2 serviceType;
    final CYAlertDialogFragment dialog;
    final ProblemActionHelper owner;

    RefundDialogClickListener2(ProblemActionHelper helper, ProblemActionHelper.ServiceType2 type,
                               CYAlertDialogFragment cyAlertDialogFragment) {
        owner = helper;
        serviceType = type;
        dialog = cyAlertDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Index 1 starts the refund for the stored service type, index 0 dismisses the dialog, and
        // any other index does nothing.
        if (which == 1) {
            owner.refund(serviceType);
        } else if (which == 0) {
            dialog.dismiss();
        }
    }
}

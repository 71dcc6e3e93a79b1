/*
 * Handles the buttons of the refund confirmation dialog that ProblemActionHandler.showRefundDialog
 * builds. It carries the service type chosen when the dialog was built through to the refund
 * request.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.chat;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class RefundDialogListener implements DialogInterface.OnClickListener {
    final CYAlertDialogFragment fragment;
    final ProblemActionHandler owner;
    final ProblemActionHandler.ServiceType2 serviceType;

    RefundDialogListener(ProblemActionHandler loggerOne, ProblemActionHandler.ServiceType2 serviceType, CYAlertDialogFragment fragment) {
        this.owner = loggerOne;
        this.serviceType = serviceType;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // 1 is the confirm button, 0 the cancel button of CYAlertDialogFragment
        if (which == 1) {
            // Starts the refund through the handler, which sends a blocking request chosen by this
            // service type.
            this.owner.refund(this.serviceType);
        } else if (which == 0) {
            // Any other index, such as one outside 0 and 1, does nothing.
            this.fragment.dismiss();
        }
    }
}

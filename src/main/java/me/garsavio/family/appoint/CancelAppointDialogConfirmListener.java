/*
 * Confirm-button handler for CancelAppointDialog: it forwards the tap to the dialog's positive
 * listener when one is set, does nothing otherwise, and never dismisses the dialog itself.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class CancelAppointDialogConfirmListener implements View.OnClickListener {
    final CancelAppointDialog dialog;

    CancelAppointDialogConfirmListener(CancelAppointDialog cancelAppointDialog) {
        this.dialog = cancelAppointDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.mPositiveListener != null) {
            this.dialog.mPositiveListener.onClick(view);
        }
    }
}

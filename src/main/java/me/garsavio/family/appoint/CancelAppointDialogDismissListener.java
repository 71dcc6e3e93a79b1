/*
 * Click handler that dismisses the CancelAppointDialog it was created for, whichever view was
 * tapped.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class CancelAppointDialogDismissListener implements View.OnClickListener {
    final CancelAppointDialog dialog;

    CancelAppointDialogDismissListener(CancelAppointDialog cancelAppointDialog) {
        this.dialog = cancelAppointDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

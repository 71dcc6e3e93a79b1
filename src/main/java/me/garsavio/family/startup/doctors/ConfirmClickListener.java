/*
 * Click listener for the confirm button of ConfirmOnlineDoctorDialog that closes the dialog and
 * then passes the click on to the dialog's own listener.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    final ConfirmOnlineDoctorDialog dialog;

    ConfirmClickListener(ConfirmOnlineDoctorDialog confirmonlinedoctordialog) {
        dialog = confirmonlinedoctordialog;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click does nothing, and the dialog is not dismissed either;
        // otherwise it is dismissed before the listener runs.
        if (this.dialog.mClickListener != null) {
        	dialog.dismiss();
            dialog.mClickListener.onClick(view);
        }
    }
}

/*
 * Click listener that only dismisses the given confirm dialog, with no further callback, unlike
 * ConfirmClickListener which also forwards the click.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final ConfirmOnlineDoctorDialog dialog;

    DismissDialogClickListener(ConfirmOnlineDoctorDialog confirmonlinedoctordialog) {
        dialog = confirmonlinedoctordialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
    
}

/*
 * Consumes only the back key for the clinic list dialog: returning true stops the dialog's default
 * back handling, while other keys return false and pass through.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final ClinicListDialogFragment fragment;

    BackKeyListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

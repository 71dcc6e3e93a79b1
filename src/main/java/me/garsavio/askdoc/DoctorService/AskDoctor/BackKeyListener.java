package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final ClinicListDialogFragment fragment;

    BackKeyListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    /**
     * Returning true for the back key consumes it, so back cannot dismiss the clinic dialog. Other
     * keys fall through.
     */
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {

        return i == KeyEvent.KEYCODE_BACK;
    }
}

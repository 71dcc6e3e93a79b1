/*
 * Dialog button handler that finishes the hosting activity when the button index is 1 and
 * dismisses the alert dialog fragment for every button.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.content.DialogInterface;

import me.garsavio.widget.dialog.CYAlertDialogFragment;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final CYAlertDialogFragment dialogFragment;

    DialogClickListener(ClinicDoctorHomeFragmentV8 fragment, CYAlertDialogFragment dialogFragment) {
        this.fragment = fragment;
        this.dialogFragment = dialogFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            this.fragment.getActivity().finish();
        }
        // Runs for every button index, so the dialog closes even when the activity stays open.
        this.dialogFragment.dismiss();
    }
}

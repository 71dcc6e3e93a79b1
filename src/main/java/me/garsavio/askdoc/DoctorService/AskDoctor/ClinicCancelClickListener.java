/*
 * Handles the cancel button of the clinic list dialog: it notifies the fragment's cancel listener
 * if one is set, then dismisses the dialog in either case.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class ClinicCancelClickListener implements View.OnClickListener{
    final ClinicListDialogFragment fragment;

    ClinicCancelClickListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    public final void onClick(View view) {
        if(fragment.mOnCancelListener != null)
            fragment.mOnCancelListener.onCancel();
        fragment.dismiss();
    }
}

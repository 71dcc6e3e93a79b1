/*
 * Closes the dialog on a cancel tap, first calling the dialog's mOnCancelListener when one is set,
 * so the callback runs before dismiss.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ClinicScrollerDialog dialog;

    CancelClickListener(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.mOnCancelListener != null) {
            this.dialog.mOnCancelListener.onCancel();
        }

        this.dialog.dismiss();
    }
}

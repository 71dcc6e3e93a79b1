/*
 * Confirm button handler for CommonTipAndSelectDialoag. It dismisses through dismissAndReProcess
 * first, then calls the optional select listener's onConfirm with the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
    final CommonTipAndSelectDialoag dialog;

    DialogConfirmListener(CommonTipAndSelectDialoag dSelectDialoag) {
        this.dialog = dSelectDialoag;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAndReProcess();
        if (this.dialog.mOnSelectListener != null) {
            this.dialog.mOnSelectListener.onConfirm(this.dialog.getDialog());
        }
    }
}

/*
 * Cancel button handler for CommonTipAndSelectDialoag. It dismisses through dismissAndReProcess
 * first, then calls the optional select listener's onCancel with the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final CommonTipAndSelectDialoag dialog;

    DialogCancelListener(CommonTipAndSelectDialoag dSelectDialoag) {
        this.dialog = dSelectDialoag;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAndReProcess();
        if (this.dialog.mOnSelectListener != null) {
            this.dialog.mOnSelectListener.onCancel(this.dialog.getDialog());
        }
    }
}

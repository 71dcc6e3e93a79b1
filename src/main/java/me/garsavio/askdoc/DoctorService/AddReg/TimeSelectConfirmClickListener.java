/*
 * Forwards clicks to AddRegTimeSelectDialog.onClickSelect with the clicked view; the cancel
 * counterpart sends its clicks to onClickCancel on the same dialog.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class TimeSelectConfirmClickListener implements View.OnClickListener {
    final AddRegTimeSelectDialog$$Processor processor;
    final AddRegTimeSelectDialog dialog;

    TimeSelectConfirmClickListener(AddRegTimeSelectDialog$$Processor processor, AddRegTimeSelectDialog addRegTimeSelectDialog) {
        this.processor = processor;
        this.dialog = addRegTimeSelectDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.onClickSelect(v);
    }
}

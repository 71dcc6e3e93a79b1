/*
 * Forwards clicks to AddRegTimeSelectDialog.onClickCancel with the clicked view;
 * TimeSelectConfirmClickListener sends the same dialog's confirm clicks to onClickSelect.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class TimeSelectCancelClickListener implements View.OnClickListener {
    final AddRegTimeSelectDialog$$Processor processor;
    final AddRegTimeSelectDialog dialog;

    TimeSelectCancelClickListener(AddRegTimeSelectDialog$$Processor processor, AddRegTimeSelectDialog addRegTimeSelectDialog) {
        this.processor = processor;
        this.dialog = addRegTimeSelectDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.onClickCancel(v);
    }
}

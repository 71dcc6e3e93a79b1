/*
 * Receives the picked last menstruation date and keeps its milliseconds for the next opening of
 * the picker. It stores the formatted string in both the view and the record, then marks the
 * profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class LastMensesDateListener implements DateDialogCallbacks.OnDateSetListener {
    final LastMensesClickListener clickListener;

    LastMensesDateListener(LastMensesClickListener lastMensesClickListener) {
        this.clickListener = lastMensesClickListener;
    }

    @Override // me.garsavio.widget.dialog.date.DateDialogCallbacks.OnDateSetListener
    public final void onDateSet(DateScrollerDialog dateScrollerDialog, long time) {
        this.clickListener.fragment.mLastMensesTime = time;
        // One formatted string feeds both the view and lastMensesTime, so the two always hold the
        // same text.
        String timeStr = DateScrollerDialog.getTimeStr(time);
        this.clickListener.fragment.mLastMensesView.setText(timeStr);
        this.clickListener.fragment.mProfileRecord.lastMensesTime = timeStr;
        this.clickListener.fragment.mChanged = true;
    }
}

/*
 * Receives the picked due date and keeps its milliseconds for reopening the picker. It writes one
 * formatted string to both the view and the record's dueDate, then marks the profile changed.
 */
package me.garsavio.ehr.profile;

import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class DueDateSetListener implements DateDialogCallbacks.OnDateSetListener {
    final DueDateClickListener clickListener;

    DueDateSetListener(DueDateClickListener dueDateClickListener) {
        this.clickListener = dueDateClickListener;
    }

    @Override // me.garsavio.widget.dialog.date.DateDialogCallbacks.OnDateSetListener
    public final void onDateSet(DateScrollerDialog dateScrollerDialog, long time) {
        // DueDateClickListener reads this back as the picker's start time once it is above zero.
        this.clickListener.fragment.mLastDueTime = time;
        String timeStr = DateScrollerDialog.getTimeStr(time);
        this.clickListener.fragment.mDueDateView.setText(timeStr);
        this.clickListener.fragment.mProfileRecord.dueDate = timeStr;
        this.clickListener.fragment.mChanged = true;
    }
}

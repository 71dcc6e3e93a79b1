/*
 * Stores a picked start date on FillInfoActivity. The millis reopen the dialog at this date next
 * time, and the formatted string is both shown and sent as startAt on submit.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import me.garsavio.widget.dialog.date.DateScrollerDialog;
import me.garsavio.widget.dialog.date.DateDialogCallbacks;

final class StartDateSetListener implements DateDialogCallbacks.OnDateSetListener {
    final FillInfoActivity activity;

    StartDateSetListener(FillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DateScrollerDialog dateScrollerDialog, long millis) {
        this.activity.mLastTime = millis;
        this.activity.startAt = DateScrollerDialog.getTimeStr(millis);
        this.activity.mStartTimeSelectView.setText(this.activity.startAt);
    }
}

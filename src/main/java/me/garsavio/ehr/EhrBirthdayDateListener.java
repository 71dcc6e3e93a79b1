/*
 * Receives the date picked in the birthday dialog, keeps its milliseconds in mLastSelectedTime and
 * shows it in birthdayEditView as yyyy-MM-dd in the default time zone.
 */
package me.garsavio.ehr;

import java.text.SimpleDateFormat;

import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class EhrBirthdayDateListener implements DateDialogCallbacks.OnDateSetListener {
    final EhrCreateArchivesActivity activity;

    EhrBirthdayDateListener(EhrCreateArchivesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DateScrollerDialog dialog, long lasttime) {
        this.activity.mLastSelectedTime = lasttime;
        String birthday = (new SimpleDateFormat("yyyy-MM-dd")).format(lasttime);
        this.activity.birthdayEditView.setText(birthday);
    }
}

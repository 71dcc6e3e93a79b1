/*
 * Receives the date picked in the birthday dialog. It keeps the millisecond time on the activity
 * and shows the date as text in the birthday field.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.text.SimpleDateFormat;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.widget.dialog.date.DateDialogCallbacks;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class BirthdaySetListener implements DateDialogCallbacks.OnDateSetListener {
    final PatientProfileEditOldActivity40 activity;


    BirthdaySetListener(PatientProfileEditOldActivity40 patientProfileEditOldActivity40) {
        this.activity = patientProfileEditOldActivity40;
    }

    @Override
    public final void onDateSet(DateScrollerDialog dialog, long time) {
        this.activity.mLastTime = time;
        // The pattern gives a zero-padded year-month-day string in the default locale and time
        // zone; the raw milliseconds stay in mLastTime.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(time));
        this.activity.mBirthdayTextView.setText(date);
        // The text color switches to black once a date has been chosen.
        this.activity.mBirthdayTextView.setTextColor(this.activity.getResources().getColor
                (AppResourceIds.ColorIds.text_black));
    }
}

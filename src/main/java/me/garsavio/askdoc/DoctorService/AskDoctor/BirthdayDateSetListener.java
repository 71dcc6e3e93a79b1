/*
 * Receives the date picked in a DateScrollerDialog and keeps its epoch milliseconds in mLastTime.
 * It then shows the date in mBirthdayTextView as a yyyy-MM-dd string in the text_black color.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.text.SimpleDateFormat;

import me.garsavio.askdoc.AppResourceIds.ColorRes;
import me.garsavio.widget.dialog.date.DateDialogCallbacks.OnDateSetListener;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class BirthdayDateSetListener implements OnDateSetListener {
    final PatientProfileAddActivityBase activity;

    BirthdayDateSetListener(PatientProfileAddActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DateScrollerDialog dateScrollerDialog, long milliseconds) {
        activity.mLastTime = milliseconds;
        // Formatting uses the device's default time zone, while mLastTime keeps the raw
        // milliseconds. The boxed Long is accepted because DateFormat.format takes any Number.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(milliseconds));
        activity.mBirthdayTextView.setText(dateStr);
        activity.mBirthdayTextView.setTextColor(activity.getResources().getColor(ColorRes.text_black));
    }
}

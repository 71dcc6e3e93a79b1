/*
 * Toggles the birthday picker of PatientProfileEditOldActivity40. If no dialog exists or it is
 * hidden, showSelectBirthdayDialog is called. If it is showing, a DismissDatePickerRunnable closes
 * it after a 100 ms delay.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Handler;
import android.view.View;

final class BirthdayPickerClickListener implements View.OnClickListener {
    final PatientProfileEditOldActivity40 activity;

    BirthdayPickerClickListener(PatientProfileEditOldActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mDatePickerDialog == null || !activity.mDatePickerDialog.isShowing()) {
            activity.showSelectBirthdayDialog();
        } else {
            // new Handler() binds to the calling thread's Looper, which is the UI thread that
            // delivers clicks.
            new Handler().postDelayed(new DismissDatePickerRunnable(this), 100);
        }
    }
}

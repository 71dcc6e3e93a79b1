/*
 * Stores the picked birth date on the health profile, shows it, and asks the activity to recheck
 * whether pregnancy info applies.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class HealthProfileDateSetListener implements DatePickerDialog.OnDateSetListener {

    final HealthProfileActivity activity;

    HealthProfileDateSetListener(HealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month is zero-based, so day 9 of month 0 in 1990 gives "1990-1-9".
        activity.mEditProfileInfo.bornTime = String.format("%d-%d-%d", year, month + 1, day);
        activity.mAgeView.setText(activity.mEditProfileInfo.bornTime);
        activity.checkToShowPregnantInfo(true);
    }
}

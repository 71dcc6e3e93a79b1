/*
 * Writes the date picked in the birthday dialog into the baby profile being edited and shows it in
 * the age view.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BabyBirthdayDateListener implements DatePickerDialog.OnDateSetListener {

    final BabyHealthProfileActivity activity;

    BabyBirthdayDateListener(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, hence month + 1, and nothing is zero padded, so 2020, 2, 5
        // becomes "2020-3-5".
        activity.mEditProfileInfo.bornTime = String.format("%d-%d-%d", year, month + 1, day);
        activity.mAgeView.setText(activity.mEditProfileInfo.bornTime);
    }
}

/*
 * Date picker callback that writes the chosen due date into the edit model's preproductionPeriod
 * and shows the same text in the activity's view.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {
    final HealthProfileActivity activity;

    DueDateSetListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from 0, hence the +1, and nothing is zero padded, so month index
        // 2 with day 7 gives year-3-7.
        String result = String.format("%d-%d-%d", Integer.valueOf(year), Integer.valueOf(monthOfYear + 1), Integer.valueOf(dayOfMonth));
        activity.mEditProfileInfo.preproductionPeriod = result;
        activity.mPreproductionPeriodView.setText(result);
    }

}

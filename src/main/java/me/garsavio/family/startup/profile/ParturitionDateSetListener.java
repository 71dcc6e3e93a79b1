/*
 * Date picker callback that stores the chosen birth date as text in the edit model's
 * parturitionDate and shows the same text in the parturition view.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ParturitionDateSetListener implements DatePickerDialog.OnDateSetListener {
    final HealthProfileActivity activity;

    ParturitionDateSetListener(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based, hence the +1, and values are not zero padded, so month
        // index 10 with day 3 gives year-11-3.
        String result = String.format("%d-%d-%d", Integer.valueOf(year), Integer.valueOf(monthOfYear + 1), Integer.valueOf(dayOfMonth));
        activity.mEditProfileInfo.parturitionDate = result;
        activity.mParturitionView.setText(result);
    }

}

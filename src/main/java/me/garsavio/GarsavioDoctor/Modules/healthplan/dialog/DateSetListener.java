/*
 * Writes the date chosen in a DatePickerDialog into the fragment's date view as year, month and
 * day, each followed by its Chinese unit character.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

final class DateSetListener implements DatePickerDialog.OnDateSetListener{
    final SetBabyBirthDialogFragment fragment;

    DateSetListener(SetBabyBirthDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence monthOfYear + 1; e.g. monthOfYear 2 is shown as
        // month 3.
        this.fragment.mDateView.setText(String.format(Locale.getDefault(), "%d年%d月%d日", Integer.valueOf(year), Integer.valueOf(monthOfYear + 1), Integer.valueOf(dayOfMonth)));
    }
}

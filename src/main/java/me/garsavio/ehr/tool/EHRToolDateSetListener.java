/*
 * Applies a date chosen in a picker dialog to the record held by an EHRToolEditFragment, then has
 * the fragment refresh its views.
 */
package me.garsavio.ehr.tool;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class EHRToolDateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final EHRToolEditFragment fragment;

    EHRToolDateSetListener(EHRToolEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth)
    {
        // Starting from the record's current time keeps its hour, minute and second, so only the
        // date fields change.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fragment.mRecordMain.time);
        // The month is zero-based, as the picker gives it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.mRecordMain.time = calendar.getTimeInMillis();
        // The minor record, when present, gets the same instant, so the two records stay in step.
        if(fragment.mRecordMinor != null)
            fragment.mRecordMinor.time = calendar.getTimeInMillis();
        fragment.updateViewByRecord();
    }
}

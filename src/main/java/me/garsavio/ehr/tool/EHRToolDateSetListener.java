package me.garsavio.ehr.tool;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Applies the picked date to the records being edited, keeping their existing time of day.
 */
final class EHRToolDateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final EHRToolEditFragment fragment;

    EHRToolDateSetListener(EHRToolEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fragment.mRecordMain.time);
        // Fields 1, 2 and 5 are Calendar YEAR, MONTH (zero-based, as the picker gives it) and
        // DAY_OF_MONTH.
        calendar.set(1, i);
        calendar.set(2, j);
        calendar.set(5, k);
        fragment.mRecordMain.time = calendar.getTimeInMillis();
        // The minor record is optional and, when present, always gets the same timestamp as the
        // main one.
        if(fragment.mRecordMinor != null)
            fragment.mRecordMinor.time = calendar.getTimeInMillis();
        fragment.updateViewByRecord();
    }
}

package me.garsavio.ehr.tool;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Applies the picked hour and minute to the records being edited, keeping their date.
 */
final class EHRToolTimeSetListener
    implements TimePickerDialog.OnTimeSetListener
{

    final EHRToolEditFragment fragment;

    EHRToolTimeSetListener(EHRToolEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timepicker, int i, int j)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(fragment.mRecordMain.time);
        // Fields 11 and 12 are Calendar HOUR_OF_DAY (0-23) and MINUTE; seconds and milliseconds
        // stay as they were.
        calendar.set(11, i);
        calendar.set(12, j);
        fragment.mRecordMain.time = calendar.getTimeInMillis();
        // When present, the minor record always gets the same timestamp as the main one.
        if(fragment.mRecordMinor != null)
            fragment.mRecordMinor.time = calendar.getTimeInMillis();
        fragment.updateViewByRecord();
    }
}

/*
 * Applies a time chosen in a picker dialog to the EHRToolEditFragment's record, copies it to the
 * minor record if there is one, and refreshes the fragment's views.
 */
package me.garsavio.ehr.tool;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class EHRToolTimeSetListener
    implements TimePickerDialog.OnTimeSetListener
{

    final EHRToolEditFragment fragment;

    EHRToolTimeSetListener(EHRToolEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timepicker, int hourOfDay, int minute)
    {
        Calendar calendar = Calendar.getInstance();
        // Starting from the record's current time keeps its date, so only the hour and minute are
        // replaced.
        calendar.setTimeInMillis(fragment.mRecordMain.time);
        // Seconds and milliseconds stay as they were.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        fragment.mRecordMain.time = calendar.getTimeInMillis();
        if(fragment.mRecordMinor != null)
            fragment.mRecordMinor.time = calendar.getTimeInMillis();
        fragment.updateViewByRecord();
    }
}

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

    final EHRToolEditFragment this$0;

    EHRToolTimeSetListener(EHRToolEditFragment fragment)
    {
        this$0 = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timepicker, int i, int j)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this$0.mRecordMain.time);
        // Fields 11 and 12 are Calendar HOUR_OF_DAY (0-23) and MINUTE; seconds and milliseconds
        // stay as they were.
        calendar.set(11, i);
        calendar.set(12, j);
        this$0.mRecordMain.time = calendar.getTimeInMillis();
        // When present, the minor record always gets the same timestamp as the main one.
        if(this$0.mRecordMinor != null)
            this$0.mRecordMinor.time = calendar.getTimeInMillis();
        this$0.updateViewByRecord();
    }
}

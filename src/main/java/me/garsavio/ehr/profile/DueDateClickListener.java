/*
 * Opens a date picker for the due date, bounded from the current time to twelve months ahead.
 */
package me.garsavio.ehr.profile;

import android.view.View;

import java.util.Calendar;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class DueDateClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    DueDateClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        Calendar calendarFromYMD = TimeUtils.getCalendarFromYMD(this.fragment.mProfileRecord.dueDate);
        if (calendarFromYMD == null) {
            calendarFromYMD = Calendar.getInstance();
        }
        Calendar now = Calendar.getInstance();
        Calendar calendarAfter = Calendar.getInstance();
        // Field 2 is Calendar.MONTH. Adding zero leaves calendarAfter at the current time, while
        // now moves 12 months ahead, so a click today allows dates up to the same day next year.
        calendarAfter.add(2, 0);
        now.add(2, 12);
        // The picker starts at a date picked earlier in this fragment when mLastDueTime is above
        // zero. Otherwise it starts at the record's dueDate, or at now when that string gives no
        // calendar.
        long currentTime = this.fragment.mLastDueTime > 0 ? this.fragment.mLastDueTime : calendarFromYMD.getTime().getTime();
        DateScrollerDialog.showDateDialog(this.fragment.getFragmentManager(), currentTime, calendarAfter.getTimeInMillis(), now.getTimeInMillis(), new DueDateSetListener(this));
    }
}

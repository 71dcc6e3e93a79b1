/*
 * Opens a date picker for the last menstruation date, with no range bounds, starting from the best
 * date already known.
 */
package me.garsavio.ehr.profile;

import android.view.View;

import java.util.Calendar;

import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

final class LastMensesClickListener implements View.OnClickListener {
    final EHRProfileFragment fragment;

    LastMensesClickListener(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        Calendar calendarFromYMD = TimeUtils.getCalendarFromYMD(this.fragment.mProfileRecord.lastMensesTime);
        if (calendarFromYMD == null) {
            calendarFromYMD = Calendar.getInstance();
        }
        // The start date is chosen in this order: a date picked earlier here (mLastMensesTime
        // above zero), then the record's lastMensesTime string, then now if that string gives no
        // calendar.
        long currentTimeLong = this.fragment.mLastMensesTime > 0 ? this.fragment.mLastMensesTime : calendarFromYMD.getTimeInMillis();
        DateScrollerDialog.showDateDialog(this.fragment.getFragmentManager(), currentTimeLong, new LastMensesDateListener(this));
    }
}

/*
 * When the day picker stops scrolling, its value is written into the date fragment's shared
 * calendar as the day of the month.
 */
package me.garsavio.ehr.widget;

import java.util.Calendar;

final class DayPickerListener implements CYNumberPicker.OnScrollFinishedListener {
    private final DatePickerFragment dateFragment;

    DayPickerListener(DatePickerFragment fragt) {
        this.dateFragment = fragt;
    }

    @Override
    public final void onScrollFinished() {
        this.dateFragment.mCalendar.set(Calendar.DAY_OF_MONTH, dateFragment.mDayPicker.getCurValue());
    }
}

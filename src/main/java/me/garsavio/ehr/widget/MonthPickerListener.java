/*
 * When the month picker stops scrolling, sets the shared calendar to that month while keeping the
 * day within the new month's length, and resizes the day picker to match.
 */
package me.garsavio.ehr.widget;

import java.util.Calendar;

final class MonthPickerListener implements CYNumberPicker.OnScrollFinishedListener {
	private final DatePickerFragment dateFragment;

	MonthPickerListener(DatePickerFragment fragt) {
		this.dateFragment = fragt;
	}

	@Override
	public final void onScrollFinished() {
		int day = dateFragment.mCalendar.get(Calendar.DAY_OF_MONTH);
		// Moves to day 1 before changing the month, so a day such as 31 cannot roll the calendar
		// into the following month before the maximum is read.
		dateFragment.mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		dateFragment.mCalendar.set(Calendar.MONTH,
				dateFragment.mMonthPicker.getCurValue() - 1);
		int maxDay = dateFragment.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// For example, day 31 and a switch to April (picker 4) gives a maximum of 30, so the day
		// becomes 30.
		dateFragment.mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
		dateFragment.mDayPicker.setMaxValue(maxDay);
	}
}

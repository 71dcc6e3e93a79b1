/*
 * When the year picker stops scrolling, sets the shared calendar to that year while keeping the
 * day valid, and resizes the day picker to the current month's length in the new year.
 */
package me.garsavio.ehr.widget;

import java.util.Calendar;

final class YearPickerListener implements CYNumberPicker.OnScrollFinishedListener {

	private final DatePickerFragment dateFragment;

	YearPickerListener(DatePickerFragment fragt) {
		dateFragment = fragt;
	}

	@Override
	public final void onScrollFinished() {
		int day = dateFragment.mCalendar.get(Calendar.DAY_OF_MONTH);
		// Moves to day 1 before changing the year, so a day that does not exist in the new year
		// cannot roll the month forward before the maximum is read.
		dateFragment.mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		dateFragment.mCalendar.set(Calendar.YEAR, dateFragment.mYearPicker.getCurValue());
		int maxDay = dateFragment.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// For example, February 29 moved to a year whose February has 28 days reads a maximum of
		// 28, so the day becomes 28.
		dateFragment.mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
		dateFragment.mDayPicker.setMaxValue(maxDay);
	}
}

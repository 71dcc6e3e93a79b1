package me.garsavio.ehr.widget;

import java.util.Calendar;

final class MonthPickerListener implements CYNumberPicker.OnScrollFinishedListener {
	private final DatePickerFragment dateFragment;

	MonthPickerListener(DatePickerFragment fragt) {
		this.dateFragment = fragt;
	}

	@Override
	public final void onScrollFinished() {
		// The picker shows months 1 to 12, while Calendar.MONTH is zero-based, hence the minus 1.
		dateFragment.mCalendar.set(Calendar.MONTH,
				dateFragment.mMonthPicker.getCurValue() - 1);
		dateFragment.mDayPicker.setMaxValue(dateFragment.mCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}

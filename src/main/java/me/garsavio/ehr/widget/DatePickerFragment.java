package me.garsavio.ehr.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.ehr.AppResources;

/**
 * Three number wheels for year, month and day. mCalendar always holds the picked date; the day
 * wheel is capped at the length of the picked month.
 */
public class DatePickerFragment extends G7Fragment {

    /**
     * Lowest year on the year wheel.
     */
    public static final int MIN_YEAR = 1900;

    CYNumberPicker mYearPicker;
    CYNumberPicker mMonthPicker;
    CYNumberPicker mDayPicker;

    final Calendar mCalendar = Calendar.getInstance();

    /**
     * Sets the date shown; before the view exists it is kept for when it does.
     */
    public void setTime(long millis) {
        mCalendar.setTimeInMillis(millis);
        // Before initView runs the wheels do not exist, so the date is only kept in mCalendar and
        // shown later by initView.
        if (mYearPicker != null) {
            showCalendar();
        }
    }

    public long getTime() {
        return mCalendar.getTimeInMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layouts.fragment_ehr_date_picker, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mYearPicker.setMinValue(MIN_YEAR);
        // The top year is this year, or the picked year if that is later, so a future date set
        // before the view existed can still be shown.
        mYearPicker.setMaxValue(Math.max(Calendar.getInstance().get(Calendar.YEAR), mCalendar.get(Calendar.YEAR)));
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mDayPicker.setMinValue(1);
        // Each wheel reports only once it has settled (see CYNumberPicker), not on every number it
        // passes.
        mYearPicker.setOnScrollFinishedListener(new YearPickerListener(this));
        mMonthPicker.setOnScrollFinishedListener(new MonthPickerListener(this));
        mDayPicker.setOnScrollFinishedListener(new DayPickerListener(this));
        showCalendar();
    }

    private void showCalendar() {
        // The day range is set before the day value so a day such as 31 fits. For example,
        // February 2024 gives a range of 1–29.
        mDayPicker.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mYearPicker.setCurValue(mCalendar.get(Calendar.YEAR));
        // Calendar months run 0–11; the wheel shows 1–12.
        mMonthPicker.setCurValue(mCalendar.get(Calendar.MONTH) + 1);
        mDayPicker.setCurValue(mCalendar.get(Calendar.DAY_OF_MONTH));
    }
}

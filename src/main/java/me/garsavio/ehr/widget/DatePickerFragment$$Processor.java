/*
 * Binds DatePickerFragment's year, month and day CYNumberPicker fields by looking up each view by
 * resource name in the inflated container.
 */
package me.garsavio.ehr.widget;

import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * 自动生成的代码
 */

public class DatePickerFragment$$Processor<T extends DatePickerFragment> extends V4FragmentProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View container) {

        // Unlike the weight processor, no layoutResource override is given here, so only view
        // binding happens.
        target.mYearPicker = (CYNumberPicker) getView(container, "date_picker_year", target.mYearPicker);
        target.mMonthPicker = (CYNumberPicker) getView(container, "date_picker_month", target.mMonthPicker);
        target.mDayPicker = (CYNumberPicker) getView(container, "date_picker_day", target.mDayPicker);
    }
}

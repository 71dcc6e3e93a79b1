/*
 * Drives up to five linked number wheels for year, month, day, hour and minute, taking each
 * wheel's allowed range from a DateCalculator built on the scroller config. A wheel's item index
 * is an offset from its range minimum, so each getter adds the minimum back. A finer getter first
 * asks for every coarser field, because its minimum depends on them. The constructor hides the
 * wheels the picker type does not use, registers the change listeners and then fills the wheels
 * from year down, selecting the calculator's default date. A change on any wheel rebuilds every
 * finer wheel below it through the update methods.
 */
package me.garsavio.widget.dialog.date;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import me.garsavio.widget.R;
import me.garsavio.widget.dialog.date.adapter.NumericWheelAdapter;
import me.garsavio.widget.dialog.date.config.ScrollerConfig;
import me.garsavio.widget.dialog.date.data.source.DateCalculator;
import me.garsavio.widget.dialog.date.utils.WheelViewUtils;
import me.garsavio.widget.dialog.date.wheel.OnWheelChangedListener;
import me.garsavio.widget.dialog.date.wheel.WheelView;

final class DateWheelController {
    private WheelView    yearWheel;
    private WheelView    monthWheel;
    private WheelView    dayWheel;
    private WheelView    hourWheel;
    private WheelView    minuteWheel;
    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;
    private NumericWheelAdapter hourAdapter;
    private NumericWheelAdapter minuteAdapter;
    private Context       mContext;
    private ScrollerConfig mScrollerConfig;
    /**
     * Each listener calls one update method: the year listener rebuilds months, month rebuilds
     * days, day rebuilds hours, and hour rebuilds minutes.
     */
    private OnWheelChangedListener yearListener = new YearChangedListener(this);
    private OnWheelChangedListener monthListener = new MonthChangedListener(this);
    private OnWheelChangedListener dayListener = new DayChangedListener(this);
    private OnWheelChangedListener hourListener = new HourChangedListener(this);
    private DateCalculator dateCalculator;

    DateWheelController(View rootView, ScrollerConfig scrollerConfig) {
        mScrollerConfig = scrollerConfig;
        dateCalculator = new DateCalculator(scrollerConfig);
        mContext = rootView.getContext();
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

        // Hide the wheels the picker type does not use.
        switch (mScrollerConfig.mType){
            // Types without a case keep all five wheels visible; each hidden wheel is later
            // skipped by its own update method.
            case YEAR:
                WheelViewUtils.hideViews(monthWheel, dayWheel, hourWheel, minuteWheel);
                break;
            case YEAR_MONTH:
                WheelViewUtils.hideViews(dayWheel, hourWheel, minuteWheel);
                break;
            case YEAR_MONTH_DAY:
                WheelViewUtils.hideViews(hourWheel, minuteWheel);
                break;
            case HOURS_MINS:
                WheelViewUtils.hideViews(yearWheel, monthWheel, dayWheel);
                break;
            case MONTH_DAY_HOUR_MIN:
                WheelViewUtils.hideViews(yearWheel);
                break;
        }

        // Each wheel gets the listener of every finer field, so a year change rebuilds months,
        // days, hours and minutes, while the hour wheel rebuilds only minutes and the minute wheel
        // has no listener.
        yearWheel.addChangingListener(yearListener);
        yearWheel.addChangingListener(monthListener);
        yearWheel.addChangingListener(dayListener);
        yearWheel.addChangingListener(hourListener);

        monthWheel.addChangingListener(monthListener);
        monthWheel.addChangingListener(dayListener);
        monthWheel.addChangingListener(hourListener);

        dayWheel.addChangingListener(dayListener);
        dayWheel.addChangingListener(hourListener);

        hourWheel.addChangingListener(hourListener);

        int minTempYear = dateCalculator.getMinYear();
        int maxTempYear = dateCalculator.getMaxYear();


        yearAdapter = new NumericWheelAdapter(mContext, minTempYear, maxTempYear, "%02d", mScrollerConfig.mYear);
        yearAdapter.setConfig(mScrollerConfig);
        yearWheel.setViewAdapter(yearAdapter);
        // Years are listed from min to max; for example, a minimum of 2000 and a default year of
        // 2005 select item 5.
        yearWheel.setCurrentItem(dateCalculator.getDefaultCalendar().year - minTempYear);

        // Wheels are filled from year down because each range and each default index depend on the
        // values already chosen above.
        updateMonths();
        int minTempMonth = dateCalculator.getMinMonth(getYear());
        monthWheel.setCurrentItem(dateCalculator.getDefaultCalendar().month - minTempMonth);

        updateDays();
        int minTempDay = dateCalculator.getMinDay(getYear(), getMonth());
        dayWheel.setCurrentItem(dateCalculator.getDefaultCalendar().day - minTempDay);

        updateHours();
        int minTempHour = dateCalculator.getMinHour(getYear(), getMonth(), getDay());
        hourWheel.setCurrentItem(dateCalculator.getDefaultCalendar().hour - minTempHour);

        // Hour and minute wheels take the config's cyclic flag directly, whatever the size of
        // their range, while months and days decide per range in their update methods.
        hourWheel.setCyclic(scrollerConfig.cyclic);

        updateMinutes();
        int minTempMin = dateCalculator.getMinMinute(getYear(), getMonth(), getDay(), getHour());
        minuteWheel.setCurrentItem(dateCalculator.getDefaultCalendar().minute - minTempMin);
        minuteWheel.setCyclic(scrollerConfig.cyclic);

    }

    /**
     * Rebuilds the month adapter for the selected year's range, then keeps the selection inside
     * the new range.
     */
    final void updateMonths() {
        if (monthWheel.getVisibility() == View.GONE){
            return;
        }
        int selectedYear = getYear();
        int minTempMonth = dateCalculator.getMinMonth(selectedYear);
        int maxTempMonth = dateCalculator.getMaxMonth(selectedYear);
        monthAdapter = new NumericWheelAdapter(mContext, minTempMonth,
                maxTempMonth, "%02d", mScrollerConfig.mMonth);
        monthAdapter.setConfig(mScrollerConfig);
        monthWheel.setViewAdapter(monthAdapter);
        // Short ranges never wrap: months 9 to 12 give a difference of 3, so the wheel is not
        // cyclic, while a full 1 to 12 range follows the config.
        if (maxTempMonth -minTempMonth < 5){
            monthWheel.setCyclic(false);
        }else {
            monthWheel.setCyclic(mScrollerConfig.cyclic);
        }

        // In the minimum year the selection moves to item 0, the earliest allowed month.
        if (dateCalculator.isMinYear(selectedYear)){
            monthWheel.setCurrentItem(0, false);
        }

        // Clamps a selection past the new end; for example, item 11 with only 4 months listed
        // moves to item 3.
        int itemCount = monthAdapter.getItemsCount();
        if (monthWheel.getCurrentItem() >= itemCount){
            monthWheel.setCurrentItem(itemCount - 1, true);
        }
    }

    final void updateDays() {
        if (dayWheel.getVisibility() == View.GONE){
            return;
        }
        int selectedYear = getYear();
        int selectedMonth = getMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, selectedMonth);

        // Day bounds depend on both the year and the month, so this runs after either one changes.
        int maxTempDay = dateCalculator.getMaxDay(selectedYear, selectedMonth);
        int minTempDay = dateCalculator.getMinDay(selectedYear, selectedMonth);

        dayAdapter = new NumericWheelAdapter(mContext, minTempDay,
                maxTempDay, "%02d", mScrollerConfig.mDay);
        dayAdapter.setConfig(mScrollerConfig);
        dayWheel.setViewAdapter(dayAdapter);

        if (maxTempDay - minTempDay < 5){
            dayWheel.setCyclic(false);
        } else {
            dayWheel.setCyclic(mScrollerConfig.cyclic);
        }

        // In the minimum year and month the selection snaps to item 0, the earliest allowed day.
        if (dateCalculator.isMinMonth(selectedYear, selectedMonth ) ){
            dayWheel.setCurrentItem(0, true);
        }

        // If the range shrinks from 31 items to 30, a selection at item 30 moves to item 29.
        int itemCount = dayAdapter.getItemsCount();
        if (dayWheel.getCurrentItem() >= itemCount){
            dayWheel.setCurrentItem(itemCount -1, true);
        }
    }

    /**
     * Rebuilds the hour range for the selected year, month and day, and on the minimum day moves
     * the selection to the first allowed hour.
     */
    final void updateHours() {
        if (hourWheel.getVisibility() == View.GONE){
            return;
        }

        int selectedYear = getYear();
        int selectedMonth = getMonth();
        int selectedDay = getDay();


        int minTempHour = dateCalculator.getMinHour(selectedYear, selectedMonth, selectedDay);
        int maxTempHour = dateCalculator.getMaxHour(selectedYear, selectedMonth, selectedDay);
        hourAdapter = new NumericWheelAdapter(mContext, minTempHour, maxTempHour, "%02d",
                mScrollerConfig.mHour);
        hourAdapter.setConfig(mScrollerConfig);
        hourWheel.setViewAdapter(hourAdapter);
        if (dateCalculator.isMinDay(selectedYear, selectedMonth, selectedDay)){
            hourWheel.setCurrentItem(0, false);
        }
    }

    /**
     * Same pattern one level lower: the minute range depends on all four coarser fields, and in
     * the minimum hour the selection snaps to the first allowed minute.
     */
    final void updateMinutes() {
        if (minuteWheel.getVisibility() == View.GONE){
            return;
        }

        int selectedYear = getYear();
        int selectedMonth = getMonth();
        int selectedDay = getDay();
        int selectedHour = getHour();

        int minTempMin= dateCalculator.getMinMinute(selectedYear, selectedMonth,
                selectedDay, selectedHour);
        int maxTempMin= dateCalculator.getMaxMinute(selectedYear, selectedMonth,
                selectedDay, selectedHour);
        minuteAdapter = new NumericWheelAdapter(mContext, minTempMin, maxTempMin, "%02d",
                mScrollerConfig.mMinute);
        minuteAdapter.setConfig(mScrollerConfig);
        minuteWheel.setViewAdapter(minuteAdapter);
        if (dateCalculator.isMinHour(selectedYear, selectedMonth, selectedDay, selectedHour )){
            minuteWheel.setCurrentItem(0, false);
        }
    }

    /**
     * Turns the item index back into a value: item 5 with a minimum year of 2000 gives 2005.
     */
    final int getYear() {
        return yearWheel.getCurrentItem() + dateCalculator.getMinYear();
    }

    /**
     * The month minimum depends on the year, so the year is read first; for example, item 2 with a
     * minimum month of 3 gives month 5.
     */
    final int getMonth() {
        int selectedYear = getYear();
        return monthWheel.getCurrentItem() +
                dateCalculator.getMinMonth(selectedYear);
    }

    /**
     * Each finer getter recomputes every coarser value, so getMinute reads all five wheels.
     */
    final int getDay() {
        int selectedYear = getYear();
        int selectedMonth = getMonth();
        return dayWheel.getCurrentItem() +
                dateCalculator.getMinDay(selectedYear, selectedMonth);
    }

    final int getHour() {
        int selectedYear = getYear();
        int selectedMonth = getMonth();
        int selectedDay = getDay();
        return hourWheel.getCurrentItem() +
                dateCalculator.getMinHour(selectedYear, selectedMonth, selectedDay);
    }

    final int getMinute() {
        int selectedYear = getYear();
        int selectedMonth = getMonth();
        int selectedDay = getDay();
        int selectedHour = getHour();
        return minuteWheel.getCurrentItem() +
                dateCalculator.getMinMinute(selectedYear, selectedMonth, selectedDay, selectedHour);
    }
}

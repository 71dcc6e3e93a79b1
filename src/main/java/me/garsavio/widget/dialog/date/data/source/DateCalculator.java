/*
 * Works out each wheel's range from the min and max bounds, cascading downward. A field takes its
 * bound's value only when every field above it equals that bound's fields; otherwise it spans its
 * full natural range. Bounds made from 0 millis count as absent, so years then run from 1900 to
 * 100 years past the current year. Each method takes the values already chosen on the higher
 * wheels as arguments.
 */
package me.garsavio.widget.dialog.date.data.source;

import java.util.Calendar;

import me.garsavio.widget.dialog.date.config.ScrollerConfig;
import me.garsavio.widget.dialog.date.data.WheelCalendar;

/**
 * The range of each wheel for the values chosen on the wheels above it; months count from 1.
 */
public class DateCalculator {

    private final WheelCalendar mMin;
    private final WheelCalendar mMax;
    private final WheelCalendar mDefault;

    public DateCalculator(ScrollerConfig config) {
        mMin = config.mMinCalendar;
        mMax = config.mMaxCalendar;
        mDefault = config.mCurrentCalendar;
    }

    public int getMinYear() {
        return mMin.isNoRange() ? ScrollerConfig.DEFAULT_MIN_YEAR : mMin.year;
    }

    public int getMaxYear() {
        return mMax.isNoRange()
                ? Calendar.getInstance().get(Calendar.YEAR) + ScrollerConfig.DEFAULT_MAX_YEAR_AHEAD : mMax.year;
    }

    public int getMinMonth(int year) {
        return isMinYear(year) ? mMin.month : 1;
    }

    public int getMaxMonth(int year) {
        return isMaxYear(year) ? mMax.month : 12;
    }

    public int getMinDay(int year, int month) {
        // For example, with a min bound in month 3 on day 15: in the min year, month 3 starts at
        // day 15 and month 4 starts at day 1; in any other year, every month starts at 1.
        return isMinMonth(year, month) ? mMin.day : 1;
    }

    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) {
            return mMax.day;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() leaves the day at 1, so today's day cannot roll the month over before its length
        // is read. The month is made 0-based, giving 29 for month 2 in a leap year and 30 for
        // month 4.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMinHour(int year, int month, int day) {
        return isMinDay(year, month, day) ? mMin.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return isMaxDay(year, month, day) ? mMax.hour : 23;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? mMin.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        return isMaxHour(year, month, day, hour) ? mMax.minute : 59;
    }

    /**
     * Each isMin check requires every higher field to equal the min bound as well, through the
     * chained calls below.
     */
    public boolean isMinYear(int year) {
        return !mMin.isNoRange() && year == mMin.year;
    }

    public boolean isMinMonth(int year, int month) {
        return isMinYear(year) && month == mMin.month;
    }

    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == mMin.day;
    }

    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == mMin.hour;
    }

    private boolean isMaxYear(int year) {
        return !mMax.isNoRange() && year == mMax.year;
    }

    private boolean isMaxMonth(int year, int month) {
        return isMaxYear(year) && month == mMax.month;
    }

    private boolean isMaxDay(int year, int month, int day) {
        return isMaxMonth(year, month) && day == mMax.day;
    }

    private boolean isMaxHour(int year, int month, int day, int hour) {
        return isMaxDay(year, month, day) && hour == mMax.hour;
    }

    public WheelCalendar getDefaultCalendar() {
        return mDefault;
    }
}

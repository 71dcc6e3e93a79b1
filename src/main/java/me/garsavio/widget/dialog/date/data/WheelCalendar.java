package me.garsavio.widget.dialog.date.data;

import java.util.Calendar;

/**
 * A moment split into the fields the wheels show; month counts from 1.
 */
public class WheelCalendar {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    private final boolean noRange;

    public WheelCalendar(long millis) {
        // Only exactly 0 means no bound, yet the fields are still filled from the epoch in the
        // local zone.
        noRange = millis == 0;
        Calendar calendar = Calendar.getInstance();
        // Fields follow the device's default time zone.
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, and this class counts from 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * True for a bound made from 0 millis, which means no bound.
     */
    public boolean isNoRange() {
        return noRange;
    }
}

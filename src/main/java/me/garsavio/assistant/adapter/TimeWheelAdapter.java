/*
 * Supplies a wheel picker with the times of one day in five-minute steps: 12 items per hour and
 * 288 in all. An item index i stands for hour i / 12 and minute sMinList[i % 12]. getDateStr,
 * getHour and getMinute decode an index, while getCurrentItemIndex and getAssignTimeItemIndex
 * encode a time back into one.
 */
package me.garsavio.assistant.adapter;

import java.util.Calendar;

import me.garsavio.widget.widget.wheel.WheelAdapter;

public final class TimeWheelAdapter implements WheelAdapter {
    private static int[] sMinList = new int[]{0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55};
    private static final int HOUR_IN_FIVE_MINUTE = 12;

    @Override
    public final int getItemsCount() {
        return 12 * 24;
    }

    @Override
    public final String getItem(int position) {
        return this.getDateStr(position);
    }

    @Override
    public final int getMaximumLength() {
        return 0;
    }

    private String getDateStr(int position) {
        // Example: position 100 gives hour 8 and minute index 4, which is minute 20, so the label
        // is 08:20.
        int hour = position / HOUR_IN_FIVE_MINUTE % 24;
        int minuteIndex = position % HOUR_IN_FIVE_MINUTE;
        StringBuffer buffer = new StringBuffer();
        if(hour < 10) {
            buffer.append("0");
            buffer.append(hour);
        } else {
            buffer.append(hour);
        }

        buffer.append(":");
        int minute;
        if((minute = sMinList[minuteIndex]) < 10) {
            buffer.append("0");
            buffer.append(minute);
        } else {
            buffer.append(minute);
        }

        return buffer.toString();
    }

    public final int getHour(int index) {
        return index / HOUR_IN_FIVE_MINUTE % 24;
    }

    public final int getMinute(int index) {
        return sMinList[index % HOUR_IN_FIVE_MINUTE];
    }

    public final int getCurrentItemIndex() {
        Calendar calendar = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. At 14:37 the index is 14
        // * 12 + 8 = 176, which shows as 14:40.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int hourIndex = hour * HOUR_IN_FIVE_MINUTE;
        return hourIndex + this.getFitMinuteIndex(minute);
    }

    /**
     * Applies the same rounding to the time of day of the given millis in the default time zone.
     * For example, 23:58 has no slot at or after it, so it is capped to index 287, shown as 23:55.
     */
    public final int getAssignTimeItemIndex(long assignTimeMillis) {
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTimeInMillis(assignTimeMillis);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int hourIndex = hour * HOUR_IN_FIVE_MINUTE;
        return hourIndex + this.getFitMinuteIndex(minute);
    }

    // index of the first five-minute slot not earlier than the given minute, capped at the last slot
    private int getFitMinuteIndex(int minute) {
        int index;
        for(index = 0; index < HOUR_IN_FIVE_MINUTE && sMinList[index] < minute; ++index) {
            ;
        }

        if(index == HOUR_IN_FIVE_MINUTE) {
            --index;
        }

        return index;
    }
}

package me.garsavio.cyutil.garsavio;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time strings as the server sends them: dates "yyyy-MM-dd", times
 * "yyyy-MM-dd HH:mm:ss", clock times "HH:mm". Formats are built per call because
 * SimpleDateFormat is not thread safe.
 */
public final class DateTimeUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String CLOCK_PATTERN = "HH:mm";
    private static final String DISPLAY_DATE_PATTERN = "yyyy年MM月dd日";

    /** "yyyy-MM-dd" */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    }

    /** "yyyy-MM-dd HH:mm", for absolute times shown to the user. */
    public static SimpleDateFormat getTimeFormat() {
        // This has no seconds, unlike convertTime2Str, which uses TIME_PATTERN.
        return new SimpleDateFormat(MINUTE_PATTERN, Locale.getDefault());
    }

    public static String convertTime2Str(long time) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    public static String convertDate2Str(long time) {
        return getDateFormat().format(new Date(time));
    }

    public static String convertClock2Str(long time) {
        return new SimpleDateFormat(CLOCK_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Parses a time, a time without seconds or a date. Returns 0 for an empty or unparsable
     * string.
     */
    public static long convertStrToTime(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // Longest pattern first: parse accepts a match of the leading part, so DATE_PATTERN would
        // also accept a full time string and drop its clock part.
        for (String pattern : new String[]{TIME_PATTERN, MINUTE_PATTERN, DATE_PATTERN}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Strict parsing rejects a value such as month 13 instead of rolling it into the
                // next year.
                format.setLenient(false);
                return format.parse(str.trim()).getTime();
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        // 0 also marks "no time", so a real time at the epoch cannot be told apart from a missing
        // one.
        return 0;
    }

    /**
     * The date as "yyyy年MM月dd日"; an empty or unparsable date gives today.
     */
    public static String getDate(String dateStr) {
        long time = convertStrToTime(dateStr);
        // convertStrToTime returns 0 for an empty or unparsable string.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        return new SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The day after the given "yyyy-MM-dd" date, in the same form.
     */
    public static String nextDay(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(convertStrToTime(dateStr));
        // Adding to DAY_OF_MONTH carries over, so a month's last day gives the first of the next
        // month, and the year changes too.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return convertDate2Str(calendar.getTimeInMillis());
    }

    /**
     * True when the "yyyy-MM-dd" date is today or earlier.
     */
    public static boolean leCurrentDay(String dateStr) {
        // Dates parse to midnight, so anything before tomorrow's midnight passes. An empty or
        // unparsable date gives 0 and counts as earlier.
        return convertStrToTime(dateStr) < getTodayEarlyMorning() + 24L * 60 * 60 * 1000;
    }

    public static boolean isCurrentDay(long time) {
        // This compares the "yyyy-MM-dd" text in the default time zone, so any moment of today
        // matches.
        return TextUtils.equals(convertDate2Str(time), convertDate2Str(System.currentTimeMillis()));
    }

    public static boolean isToday(long time) {
        long start = getTodayEarlyMorning();
        // The range is half open: today's midnight is in and tomorrow's midnight is out. A day is
        // 86,400,000 ms.
        return time >= start && time < start + 24L * 60 * 60 * 1000;
    }

    /**
     * Midnight at the start of today, local time.
     */
    public static long getTodayEarlyMorning() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is used because HOUR is the 12-hour field and would keep the AM/PM half.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole years since birth, e.g. "30岁"; "" when the birth date is unknown, and "0岁" for a
     * birth date in the future.
     */
    public static String getAgeFromBirth(Calendar birth) {
        if (birth == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One is subtracted when this year's birthday has not come yet. For example, born in June,
        // asked in March 30 years later, gives 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birth date in the future makes age negative, so it is clamped to 0.
        return Math.max(age, 0) + "岁";
    }
}

/*
 * Turns epoch milliseconds and date strings into display text: Chinese relative labels,
 * resource-based relative labels and fixed date patterns. It also has helpers that convert between
 * Calendar and yyyy-MM-dd strings and count days. Shared formatters sit in ThreadLocals because a
 * SimpleDateFormat must not be used by several threads at once, so each thread lazily gets its
 * own; the remaining methods build a new formatter per call. Formatters and calendars use the
 * default time zone and locale.
 */
package me.garsavio.cyutil.os;

import android.content.Context;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.resource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public final class TimeUtils {

    public static final long MESSAGE_SHOW_TIME_LIMIT = 5 * 60 * 1000;

    /**
     * The int products stay below Integer.MAX_VALUE (a week is 604,800,000 ms); month and year
     * need a long factor because 30 days, 2,592,000,000 ms, would overflow int.
     */
    private static final int MILLIS_OF_DAY = 24 * 60 * 60 * 1000;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    private static final long ONE_HOUR = 60 * 60 * 1000;
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000;
    private static final long ONE_MONTH = 30L * 24 * 60 * 60 * 1000;
    private static final long ONE_YEAR = 365L * 24 * 60 * 60 * 1000;

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Each subclass builds its formatter on a thread's first get(), so these format methods may
     * run concurrently.
     */
    private static ThreadLocal<SimpleDateFormat> SDF_MM_DD = new MmDdFormatThreadLocal();

    private static ThreadLocal<SimpleDateFormat> SDF_MM_DD_YYYY = new MmDdYyyyFormatThreadLocal();

    public static String getTimestampMMdd(long millis) {
        return SDF_MM_DD.get().format(new Date(millis));
    }

    public static String getTimestampMmDdYyyy(long millis) {
        return SDF_MM_DD_YYYY.get().format(new Date(millis));
    }

    private static ThreadLocal<SimpleDateFormat> SDF_YYYY_MM_DD = new YyyyMmDdFormatThreadLocal();

    public static String getTodayYYYYMMDD() {
        return SDF_YYYY_MM_DD.get().format(new Date(getCurrentTimeMillis()));
    }

    /**
     * Packs the Date fields as years-since-1900 × 10000 + zero-based month × 100 + day, so year
     * field 115, month index 2 and day 5 give 1150205.
     */
    public static int getTodayInt() {
        Date d = new Date();
        return d.getYear() * 10000 + d.getMonth() * 100 + d.getDate();
    }

    private static ThreadLocal<SimpleDateFormat> SDF_YYYY_MM_DD_HH_MM_SS = new YyyyMmDdHhMmSsFormatThreadLocal();

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string; any parse failure returns the input string as given.
     */
    public static String getDisplayedTimestamp2(long currentTimeMillis, String yyyyMMddhhmmss) {

        try {
            return getDisplayedTimestamp(currentTimeMillis, SDF_YYYY_MM_DD_HH_MM_SS.get().parse(yyyyMMddhhmmss).getTime());
        } catch (Exception e) {
            return yyyyMMddhhmmss;
        }
    }

    /**
     * A "yyyy-MM-dd" string parses as local midnight of that day.
     */
    public static String getDisplayedTimestamp(long currentTimeMillis, String yyyyMMdd) {
        try {
            return getDisplayedTimestamp(currentTimeMillis, SDF_YYYY_MM_DD.get().parse(yyyyMMdd).getTime());
        } catch (Exception e) {
            return yyyyMMdd;
        }
    }

    /**
     * Takes the first tier whose limit exceeds the gap and truncates the count: 7,200,000 ms gives
     * "2小时前", and ten days gives 864,000,000 / 604,800,000 = 1, "1周前". A future time has a
     * negative gap and is "刚刚"; from 30 days the date is shown, with the year once the gap reaches
     * 365 days.
     */
    public static String getDisplayedTimestamp(long currentTimeMillis, long thatTimeMillis) {
        final long interval = currentTimeMillis - thatTimeMillis;
        if (interval < ONE_MINUTE) {
            return "刚刚";
        } else if (interval < ONE_HOUR) {
            return interval / ONE_MINUTE + "分钟前";
        } else if (interval < ONE_DAY) {
            return interval / ONE_HOUR + "小时前";
        } else if (interval < ONE_WEEK) {
            return interval / ONE_DAY + "天前";
        } else if (interval < ONE_MONTH) {
            return interval / ONE_WEEK + "周前";
        } else if (interval < ONE_YEAR) {
            return getTimestampMMdd(thatTimeMillis);
        } else {
            return getTimestampMmDdYyyy(thatTimeMillis);
        }
    }
    // 今天 昨天 03-05 2015-03-05 只显示日期
    public static String getDisplayedTimestamp3(long thatTimeMillis) {
        // Truncates now to local midnight: from midnight on, future times included, is "今天", the
        // 24 hours before it "昨天", and older times are shown as MM-dd in the current year and as
        // yyyy-MM-dd otherwise.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long currentTimeMillis = cal.getTimeInMillis();
        Date today = new Date(currentTimeMillis);
        Date noticeDate = new Date(thatTimeMillis);
        if (thatTimeMillis >= currentTimeMillis ) {
            return "今天";
        }else if(thatTimeMillis >= currentTimeMillis - ONE_DAY && thatTimeMillis < currentTimeMillis){
            return "昨天";
        }else {
            if (noticeDate.getYear() == today.getYear()){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                return simpleDateFormat.format(noticeDate);
            }else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                return simpleDateFormat.format(noticeDate);
            }
        }


    }
    // 同一天显示 HH:mm，否则显示 M月d日
    public static String getDisplayedTimestamp2(long currentTimeMillis, long thatTimeMillis) {
        // The same local year, month and day shows HH:mm; any other day, this year or not, shows
        // M月d日 without the year.
        Date todayDate = new Date(currentTimeMillis);
        Date thatDate = new Date(thatTimeMillis);
        if (todayDate.getYear() == thatDate.getYear()) { //同一年
            if (todayDate.getMonth() == thatDate.getMonth() && todayDate.getDate() == thatDate.getDate()){//是同一天
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                return  simpleDateFormat.format(thatDate);
            }else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日");
                return simpleDateFormat.format(thatDate);
            }
        }else { //不同年
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日");
            return simpleDateFormat.format(thatDate);
        }
    }

    public static String getDisplayedTimestamp4(long thatTimeMillis) {
        Date thatDate = new Date(thatTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return  simpleDateFormat.format(thatDate);
    }

    /**
     * 计算 time1 与今天相差的天数（按天对齐，含当天）
     *
     * @param time1 时间，格式 yyyy/MM/dd
     * @return days
     */
    public static int calculateLastDays(String time1) {
        // Both dates become local midnight, today's by formatting and re-parsing now; the rounded
        // day difference plus one means today gives 1, two days ahead 3 and yesterday 0, and
        // rounding absorbs 23- or 25-hour days. A parse failure returns 0.
        int days = 0;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");
            Date d1 = sd.parse(time1);
            Date d2 = sd.parse(sd.format(new Date()));

            long diff = Math.round((d1.getTime() - d2.getTime()) / (double) (1000 * 60 * 60 * 24)) + 1;

            days = (int) diff;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Counts whole seconds and feeds the count to the resource pattern; under three days the day
     * count is 1 or 2 (100,000 s gives 1). Future times count as just now.
     */
    public static String getRelativeTimeRepresentation(Context ctx, Date time) {
        Date now = new Date();
        long passedSeconds = (now.getTime() - time.getTime()) / 1000;

        if (passedSeconds < 60) {
            return ctx.getString(resource.string.just_now);
        } else if (passedSeconds < 3600) {
            return String.format(ctx.getString(resource.string.minutes_ago), passedSeconds / 60);
        } else if (passedSeconds < 86400) {
            return String.format(ctx.getString(resource.string.hours_ago), passedSeconds / 3600);
        } else if (passedSeconds < 86400 * 3) {
            return String.format(ctx.getString(resource.string.days_ago), passedSeconds / 3600 / 24);
        } else {
            return DateTimeUtils.getTimeFormat().format(time);
        }
    }

    /**
     * Same tiers without days: a gap of a day or more shows yyyy-MM-dd HH:mm.
     */
    public static String getUnlimitQATime(Context ctx, Date time) {
        Date now = new Date();
        long passedSeconds = (now.getTime() - time.getTime()) / 1000;

        if (passedSeconds < 60) {
            return ctx.getString(resource.string.just_now);
        } else if (passedSeconds < 3600) {
            return String.format(ctx.getString(resource.string.minutes_ago), passedSeconds / 60);
        } else if (passedSeconds < 86400) {
            return String.format(ctx.getString(resource.string.hours_ago), passedSeconds / 3600);
        } else{
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
        }
    }

    private static final SimpleDateFormat formatForHour = new SimpleDateFormat("HH");
    private static final ThreadLocal<SimpleDateFormat> formatForHourThreadLocal = new HourFormatThreadLocal();

    public static String getHourOfSystemTime(Date date) {
        return formatForHourThreadLocal.get().format(date);
    }

    // 传入时间格式为 yyyy-MM-dd
    public static boolean isTodayYMD(String ymd){
        // Today's string is zero-padded, so an input with an unpadded month or day never matches.
        String today = getCalendarStrYMD(Calendar.getInstance());
        return today.equals(ymd);
    }

    /**
     * Calendar.MONTH is zero-based, hence +1; month and day are not padded, and a null calendar
     * gives "".
     */
    public static String getCalendarStrMD(Calendar calendar){
        return calendar == null ? "" : String.format(Locale.getDefault(),
                "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getCalendarStrYMD(Calendar calendar){
        return calendar == null ? "" : String.format(Locale.getDefault(),
                "%d-%02d-%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String convertCalendarYMD2MD(String calendarYMD){
        // YMD: yyyy-mm-dd
        // MD: m月d日
        Calendar calendar = getCalendarFromYMD(calendarYMD);
        return calendar != null ? getCalendarStrMD(calendar) : "";
    }

    /**
     * Uses find, so the first digits-dash-digits-dash-digits run anywhere in the string is taken.
     * Only the date is set, the time of day keeps the current values, and a lenient Calendar rolls
     * an out-of-range month or day over. A digit run too large for int throws
     * NumberFormatException; null input or no match returns null.
     */
    public static Calendar getCalendarFromYMD(String calendarYMD) {
        if (calendarYMD != null) {
            Pattern pattern = Pattern.compile("(\\d+)-(\\d+)-(\\d+)");
            Matcher matcher = pattern.matcher(calendarYMD);
            if (matcher.find()) {
                Calendar calendar = Calendar.getInstance();
                int year = Integer.parseInt(matcher.group(1));
                int month = Integer.parseInt(matcher.group(2)) - 1;
                int day = Integer.parseInt(matcher.group(3));
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                return calendar;
            }
        }
        return null;
    }

    public static int getDayInterval(Calendar from, Calendar to) {
        // Divides each instant by a day before subtracting, counting UTC day boundaries crossed:
        // 23:00 to 01:00 UTC the next day counts as 1.
        long milli = to.getTimeInMillis() / MILLIS_OF_DAY - from.getTimeInMillis() / MILLIS_OF_DAY;
        return (int) milli;
    }

    public static int getDayInterval(String from, String to) {
        // An unparseable string yields a null Calendar, which the overload above dereferences, so
        // the call throws NullPointerException.
        return getDayInterval(getCalendarFromYMD(from), getCalendarFromYMD(to));
    }

    public static String getServerStrYMD(Calendar calendar) {
        return String.format(Locale.getDefault(), "%d-%02d-%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * True from 21:00 until midnight, local time.
     */
    public static boolean atNine() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY) >= 21;
    }

    /**
     * @param year years since 1900
     * @param month month{0 - 11}
     * @param date date{1 - 31}
     * @param hour hour{0 - 23}
     * @param minute minute{0 - 59}
     * @param second second{0 - 59}
     * @param msecond msecond{0 - 999}
     * @return utc time in local
     */
    public static long getUTCOfLocalDateTime(int year, int month, int date, int hour, int minute, int second, int msecond) {
        // Calendar.set keeps the current time's milliseconds, so they are cleared first; for
        // instants after 1970 the modulo term is then zero, and msecond 250 gives the whole-second
        // instant plus 250.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year + 1900, month, date, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);

        long ms = calendar.getTime().getTime();
        return ms - ms % 1000 + msecond;
    }
}

/*
 * Keeps menstruation records in memory, grouped under yyyyMM month keys, and answers per-day and
 * status questions from them. put stores a batch, first emptying each month it touches and
 * splitting a record whose start and end months differ into a start-month piece and an end-month
 * piece, then hands the set of touched month keys to every hooked UpdateListener. getDayInfo
 * searches only the list for a date's own month and returns the first record whose range contains
 * the date; getStatus calls it day by day outward from a date to find the nearest menstruation
 * record. One shared instance comes from getInstance, and destroy drops it so the next getInstance
 * builds a fresh one.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.CalendarDay;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.MenstruateRecord;

public final class MenstruateInfoManager {

    /**
     * 用于作为状态表示
     */
    public static final class MenstruateStatus {
        /**
         * id is copied from the matched CalendarDay; when getStatus finds nothing, id stays null
         * and value stays -1.
         */
        public String id;
        /** 和今天相差多少天 */
        public int value = -1;
        /** 和当前日期的相关性 */
        public int association;
    }

    /**
     * 此天距当前天数为负增长,说明此天为未来日期
     */
    public static final int MENSTRUATE_AFTER_CURRENT_DAY = 50;
    /** 此天距当前天数为正增长,说明此天为过去日期 */
    public static final int MENSTRUATE_BEFORE_CURRENT_DAY = 51;
    /** 此天属于一次经期并且不是第一天 */
    public static final int MENSTRUATE_IN_PERIOD = 52;
    /** 此天属于一次经期并且是第一天 */
    public static final int MENSTRUATE_FIRST_DAY = 53;
    /** 不存在相关性 */
    public static final int MENSTRUATE_NO_ASSOCIATION = 54;

    /**
     * Record dates are text in this pattern, and put and getMonthKey(String) split them on "-"
     * expecting year at index 0 and month at index 1.
     */
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Null until the first getInstance call, and null again after destroy.
     */
    private static MenstruateInfoManager mInstance;

    /**
     * Limits getStatus to offsets 0 through 9 days ahead, then 1 through 9 days back.
     */
    private final int THRESHOLD = 10;
    private final String TAG = getClass().getSimpleName();

    private MenstruateInfoManager() {

    }

    /** key 是月份, 年相同的同一月份Key相同. */
    private HashMap<String, ArrayList<MenstruateRecord>> infoMap;
    /**
     * Listeners hooked here get the touched month keys after each put; being a HashSet, hooking an
     * equal listener twice keeps one entry.
     */
    private HashSet<UpdateListener> mListeners;

    {
        infoMap = new HashMap<>();
        mListeners = new HashSet<>();
    }

    public static MenstruateInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new MenstruateInfoManager();
        }
        return mInstance;
    }

    public final void hook(UpdateListener listener) {
        mListeners.add(listener);
    }

    public final void unHook(UpdateListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Afterwards infoMap and mListeners on this object are null, so put, hook or getDayInfo
     * through an old reference would throw NullPointerException; callers must go back through
     * getInstance.
     */
    public final void destroy() {
        infoMap.clear();
        infoMap = null;
        mListeners.clear();
        mListeners = null;
        mInstance = null;
    }

    /**
     * With no date, only the months that appear in the batch are emptied and refilled.
     */
    public final void put(ArrayList<MenstruateRecord> newInfo) {
        put(newInfo, null);
    }

    /**
     * Stores records by month key, splitting records that span two months,
     * and notifies listeners of the updated month keys.
     */
    public synchronized final void put(ArrayList<MenstruateRecord> info,
            @Nullable Date date) {
        SimpleDateFormat dateFormat = getDefaultDateFormatter();
        // Records each month key rewritten in this call; it tells the loop which month lists were
        // already emptied and is the set sent to listeners.
        HashSet<String> needToClear = new HashSet<>();
        // Emptying the given date's month even when the batch holds nothing for it lets a month
        // whose records were all removed end up empty, and listeners still hear about it.
        if (date != null) {
            // 如果date不为空,第一件事是清除date所在月的数据.
            String key = getMonthKey(date);
            needToClear.add(key);
            ArrayList<MenstruateRecord> targetList = infoMap.get(key);
            // 避免一上来就put,infoMap.get(key)为null的问题.
            if (targetList != null) {
                targetList.clear();
            }
        }

        // info.size() is re-read each pass because end-month pieces are appended to info and then
        // handled as ordinary records; the caller's list grows by one entry per split record.
        for (int i = 0; i < info.size(); i++) {
            MenstruateRecord singleInfo = info.get(i);
            String startMonth = singleInfo.startDate.split("-")[1];
            String endMonth = singleInfo.endDate.split("-")[1];
            // Joining year and month text, e.g. 2020 and 03 into 202003, gives the same key as
            // getMonthKey(Date) as long as the month is zero-padded.
            String key = singleInfo.startDate.split("-")[0] + singleInfo.startDate.split("-")[1];

            ArrayList<MenstruateRecord> txf = infoMap.get(key);
            if (txf == null) {
                txf = new ArrayList<>();
            }
            // The first record for a month in this call empties its old list, so records not sent
            // again are dropped; later records for that month append.
            if (!needToClear.contains(key)) {
                needToClear.add(key);
                txf.clear();
            }
            if (startMonth.equals(endMonth)) {
                txf.add(singleInfo);
            } else {
                Date startDate;
                Date endDate;
                try {
                    startDate = dateFormat.parse(singleInfo.startDate);
                    endDate = dateFormat.parse(singleInfo.endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // One unparseable date ends the whole put: months already filled stay in
                    // infoMap, but no listener is notified.
                    return;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // Jumps to the last day of the start month (28 to 31 depending on month and year),
                // which ends the start-month piece.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                MenstruateRecord monthInfoS = new MenstruateRecord();
                monthInfoS.startDate = singleInfo.startDate;
                monthInfoS.endDate = dateFormat.format(calendar.getTime());
                monthInfoS.ovulationDate = singleInfo.ovulationDate;
                monthInfoS.id = singleInfo.id;
                monthInfoS.type = singleInfo.type;
                txf.add(monthInfoS);

                // The end-month part is appended to the input and handled by a later iteration.
                MenstruateRecord monthInfoE = new MenstruateRecord();
                Calendar tempEndCalendar = Calendar.getInstance();
                tempEndCalendar.setTime(endDate);
                Calendar tempStartCalendar = Calendar.getInstance();
                tempStartCalendar.setTime(endDate);
                // The end piece runs from day 1 of the end month to the original end date; a
                // record from the 28th of a 30-day month to the 3rd becomes 28th–30th and 1st–3rd.
                tempStartCalendar.set(Calendar.DAY_OF_MONTH, 1);
                monthInfoE.startDate = dateFormat.format(tempStartCalendar.getTime());
                monthInfoE.endDate = dateFormat.format(tempEndCalendar.getTime());
                monthInfoE.ovulationDate = singleInfo.ovulationDate;
                monthInfoE.type = singleInfo.type;
                monthInfoE.id = singleInfo.id;
                info.add(monthInfoE);
            }
            infoMap.put(key, txf);
        }

        // Each listener gets needToClear, whose entries are yyyyMM month keys even though the
        // parameter is called yearKeySet.
        for (UpdateListener listener : mListeners) {
            listener.onUpdate(needToClear);
        }
    }

    /**
     * Finds the nearest menstruation record on or after the date, then before it.
     */
    @NonNull
    public final MenstruateStatus getStatus(Date date) {
        // Truncating to local midnight makes each day step land on the midnights that parsed
        // record dates use.
        Date today = getStartDate(date);
        int i = 0;
        MenstruateStatus status;
        // Offset 0 checks the date itself, so a date inside a period yields IN_PERIOD or FIRST_DAY
        // with value 0; a period starting 3 days later yields AFTER_CURRENT_DAY with value 3.
        while (i < THRESHOLD) {
            status = findRecordAfter(today, i);
            if (status != null) {
                return status;
            }
            i++;
        }
        // Starts at 1 since offset 0 was already checked; a period that ended 2 days ago gives
        // BEFORE_CURRENT_DAY, value 2, only if nothing lies within 9 days ahead.
        i = 1;
        while (i < THRESHOLD) {
            status = findRecordBefore(today, i);
            if (status != null) {
                return status;
            }
            i++;
        }
        status = new MenstruateStatus();
        status.association = MENSTRUATE_NO_ASSOCIATION;
        return status;
    }

    @Nullable
    private MenstruateStatus findRecordAfter(Date today, int i) {
        // The cast to long happens before multiplying, so the millisecond offset is computed in
        // long arithmetic.
        Date temp = new Date(today.getTime() + (long) i * 3600 * 24 * 1000);
        CalendarDay duration = getDayInfo(temp);
        if (duration != null
                && "menstruate_record".equals(duration.type)) {
            MenstruateStatus ms = new MenstruateStatus();
            // At offset 0 the date is inside a period; whether the previous day is also
            // menstruate_record decides IN_PERIOD versus FIRST_DAY.
            if (i == 0) {
                ms.association = MENSTRUATE_IN_PERIOD;
                CalendarDay ppDayInfo =
                        getDayInfo(new Date(temp.getTime() - 24 * 3600 * 1000));
                if (ppDayInfo == null
                        || !"menstruate_record".equals(ppDayInfo.type)) {
                    // 前一天不是经期, 那么这一天肯定是第一天
                    ms.association = MENSTRUATE_FIRST_DAY;
                }
            } else {
                ms.association = MENSTRUATE_AFTER_CURRENT_DAY;
            }
            ms.id = duration.id;
            ms.value = i;

            return ms;
        }
        return null;
    }

    @Nullable
    private MenstruateStatus findRecordBefore(Date today, int i) {
        Date temp = new Date(today.getTime() - (long) i * 3600 * 24 * 1000);
        CalendarDay duration = getDayInfo(temp);
        if (duration != null
                && "menstruate_record".equals(duration.type)) {
            MenstruateStatus ms = new MenstruateStatus();
            ms.association = MENSTRUATE_BEFORE_CURRENT_DAY;
            ms.id = duration.id;
            ms.value = i;

            return ms;
        }
        return null;
    }

    /** Get active list info by month and year. */
    public final ArrayList<MenstruateRecord> getMonthInfo(String monthKey) {
        // Null when no put has stored this key; getInfo treats null as no record.
        return infoMap.get(monthKey);
    }

    /** Convert calendar info to day info. */
    @Nullable
    public final CalendarDay getDayInfo(Date date) {
        // Only the date's own month list is searched, which is enough for cross-month spans
        // because put stores each month's piece under that month.
        return getInfo(getMonthInfo(getMonthKey(date)), date);
    }

    @Nullable
    public static CalendarDay getInfo(@Nullable ArrayList<MenstruateRecord> activeInfo, Date date) {
        if (activeInfo == null) {
            return null;
        }
        CalendarDay dayInfo = null;
        // The first record whose range contains the date wins; if any record's dates fail to
        // parse, scanning stops and null is returned.
        try {
            for (MenstruateRecord info : activeInfo) {
                dayInfo = convertCalendarInfo2DayInfo(info, date);
                if (dayInfo != null) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayInfo;
    }

    private static CalendarDay convertCalendarInfo2DayInfo(MenstruateRecord info, Date date)
            throws ParseException {
        SimpleDateFormat dateFormat = getDefaultDateFormatter();
        Date startDate;
        Date endDate;
        startDate = dateFormat.parse(info.startDate);
        endDate = dateFormat.parse(info.endDate);
        // The range is inclusive, but equality is to the millisecond: a date at 10:00 on the end
        // day is neither before nor equal to endDate, so only midnight dates match the last day.
        if ((date.after(startDate) && date.before(endDate))
                || date.equals(startDate) || date.equals(endDate)) {
            CalendarDay dayInfo = new CalendarDay();
            dayInfo.id = info.id;
            dayInfo.type = info.type;
            // isOvulationDay is set only for ovulation records whose ovulationDate text equals the
            // date formatted as yyyy-MM-dd.
            if ("ovulation".equals(info.type)) {
                if (!TextUtils.isEmpty(info.ovulationDate) &&
                        info.ovulationDate.equals(dateFormat.format(date))) {
                    dayInfo.isOvulationDay = true;
                }
            }
            return dayInfo;
        }
        return null;
    }

    /** Number of whole days from a to b. */
    public static int daysBetween(Date a, Date b) {
        // Both dates are truncated to midnight first, so time of day never changes the count.
        Date start = getStartDate(a);
        Date end = getStartDate(b);
        Calendar instance = Calendar.getInstance();
        instance.setTime(start);
        long startLong = instance.getTimeInMillis();
        instance.setTime(end);
        long endLong = instance.getTimeInMillis();
        // Rounding keeps a day of 23 or 25 hours across a daylight-saving change a whole day.
        String days = String.valueOf(Math.round((endLong - startLong) / (double) (24 * 60 * 60 * 1000)));
        return Integer.parseInt(days);
    }

    @NonNull
    public static Date getStartDate(Date date) {
        SimpleDateFormat dateFormat = getDefaultDateFormatter();
        Date today;
        try {
            // Formatting then parsing drops the time, giving local midnight of the same day; null
            // is returned if parsing fails.
            today = dateFormat.parse((dateFormat.format(date)));
        } catch (ParseException e) {
            today = null;
            e.printStackTrace();
        }
        return today;
    }

    public static Date getStartDate(long date) {
        return getStartDate(new Date(date));
    }

    public static String getMonthKey(Date date) {
        // A null date gives an empty key rather than throwing.
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        return format.format(date);
    }

    public static String getMonthKey(String date) {
        // Builds the key from yyyy-MM-dd text without parsing, so it matches getMonthKey(Date)
        // only if the month is two digits.
        return date.split("-")[0] + date.split("-")[1];
    }

    private static SimpleDateFormat getDefaultDateFormatter() {
        // A new formatter per call means callers never share one SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault());
    }

    /**
     * onUpdate receives the yyyyMM keys of every month that a put emptied and refilled.
     */
    public interface UpdateListener {
        void onUpdate(HashSet<String> yearKeySet);
    }

}

/*
 * Thin facade over CYAccelerateRecord for step count and motion time. Each Date overload turns the
 * date into the record's string key with PedometerUtils.convertDate2String and delegates to the
 * String overload, so both forms reach the same row.
 */
package me.garsavio.pedometerservice.database;

import java.util.Date;

import me.garsavio.pedometerservice.PedometerUtils;
import me.garsavio.pedometerservice.log.Logger;

public class CYAccelerateRecordDB {

    /**
     * Reads the stored maximum for the day, 0 when there is none, and logs it with discardContent
     * set to true.
     */
    public static int getCurrentStep(String date) {
        int step = CYAccelerateRecord.getMaxStep(date);
        showLogs("获取计步步数: " + step + ", 日期: " + date);
        return step;
    }

    public static int getCurrentStep(Date date) {
        return getCurrentStep(PedometerUtils.convertDate2String(date));
    }

    public static long getMotionTime(String date) {
        return CYAccelerateRecord.getMotionTime(date);
    }

    public static long getMotionTime(Date date) {
        return getMotionTime(PedometerUtils.convertDate2String(date));
    }

    /**
     * Goes through saveMaxStep, so a step lower than the stored one is ignored.
     */
    public static void saveCurrentStep(String date, int step) {
        CYAccelerateRecord.saveMaxStep(date, step);
    }

    public static void saveCurrentStep(Date date, int step) {
        saveCurrentStep(PedometerUtils.convertDate2String(date), step);
    }

    public static void saveMotionTime(String date, long time) {
        CYAccelerateRecord.saveMotionTime(date, time);
    }

    public static void saveMotionTime(Date date, long time) {
        saveMotionTime(PedometerUtils.convertDate2String(date), time);
    }

    /**
     * 输出log
     *
     */
    private static void showLogs(String content) {
        Logger.log(CYAccelerateRecordDB.class.getSimpleName(), content, true);
    }
}

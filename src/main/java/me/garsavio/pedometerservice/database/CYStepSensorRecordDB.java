/*
 * Gives date-keyed access to the pedometer's stored step data by turning each Date into a date
 * string and delegating to CYStepSensorRecord. It covers the day's current total, the midnight and
 * offset step values, the motion time and appended samples. Only the current total also accepts a
 * string date, and only its read is logged. Every method is static, and the class keeps no state
 * of its own.
 */
package me.garsavio.pedometerservice.database;

import android.util.Pair;

import java.util.Date;

import me.garsavio.pedometerservice.PedometerUtils;
import me.garsavio.pedometerservice.log.Logger;

/**
 * 计步传感器数据的按日期存取, 日期统一经 PedometerUtils.convertDate2String 转成 yyyy-MM-dd.
 */
public class CYStepSensorRecordDB {

    /**
     * The day's total is the stored maximum, so a date with no row gives 0.
     */
    public static int getCurrentStep(String date) {
        int step = CYStepSensorRecord.getMaxStep(date);
        showLogs("获取计步步数: " + step + ", 日期: " + date);
        return step;
    }

    public static int getCurrentStep(Date date) {
        // Converts the date and goes through the string overload, so this read is logged too.
        return getCurrentStep(PedometerUtils.convertDate2String(date));
    }

    /**
     * Delegates to saveMaxStep, so a total lower than the stored one is dropped.
     */
    public static void saveCurrentStep(String date, int step) {
        CYStepSensorRecord.saveMaxStep(date, step);
    }

    public static void saveCurrentStep(Date date, int step) {
        saveCurrentStep(PedometerUtils.convertDate2String(date), step);
    }

    /**
     * Midnight, offset and motion-time values pass straight through, without logging or checks.
     */
    public static int getMidnightStep(Date date) {
        return CYStepSensorRecord.getMidnightStep(PedometerUtils.convertDate2String(date));
    }

    public static void saveMidnightStep(Date date, int midnight) {
        CYStepSensorRecord.saveMidnightStep(PedometerUtils.convertDate2String(date), midnight);
    }

    public static int getOffsetStep(Date date) {
        return CYStepSensorRecord.getOffsetStep(PedometerUtils.convertDate2String(date));
    }

    public static void saveOffsetStep(Date date, int offset) {
        CYStepSensorRecord.saveOffsetStep(PedometerUtils.convertDate2String(date), offset);
    }

    public static long getMotionTime(Date date) {
        return CYStepSensorRecord.getMotionTime(PedometerUtils.convertDate2String(date));
    }

    public static void saveMotionTime(Date date, long time) {
        CYStepSensorRecord.saveMotionTime(PedometerUtils.convertDate2String(date), time);
    }

    /**
     * Appends one (time, total) sample to the day's record list.
     */
    public static void saveStepRecord(Date date, Pair<String, Integer> record) {
        // The date is converted first; the sample pair is passed on unchanged.
        CYStepSensorRecord.saveStepRecords(PedometerUtils.convertDate2String(date), record);
    }

    /**
     * 输出log
     */
    private static void showLogs(String content) {
        // Tagged with this class's simple name.
        Logger.log(CYStepSensorRecordDB.class.getSimpleName(), content, true);
    }
}

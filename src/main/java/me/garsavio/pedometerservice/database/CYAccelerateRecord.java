/*
 * Stores one Sugar ORM row per date string, holding that day's highest step count, its motion time
 * and a list of labelled step entries. Every static getter and saver looks the row up with find on
 * _date and uses the first match. Savers create the row when none exists and then call save.
 * Getters catch any exception and return 0 or null, so a failed query reads the same as a missing
 * day. Savers are synchronized on the class, so each lookup-then-insert runs as one step.
 */
package me.garsavio.pedometerservice.database;

import android.util.Pair;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.pedometerservice.log.Logger;

/**
 * 加速度传感器的操作数据库
 *
 */
public class CYAccelerateRecord extends SugarRecord {

    /**
     * Unique key column, so get(0) after a match on _date is the only row for that date.
     */
    @Unique
    public String _date;
    public List<Pair<String, Integer>> stepRecords;
    public int maxStep = 0;                 //历史最大步数
    public long motionTime = 0;

    /**
     * No-argument constructor, which Sugar ORM uses to build instances from rows.
     */
    public CYAccelerateRecord() {

    }

    public CYAccelerateRecord(String date) {
        this(date, null);

    }

    /**
     * Keeps stepRecords exactly as passed, possibly null; the single-entry saveStepRecords creates
     * the list on its first append.
     */
    public CYAccelerateRecord(String date, List<Pair<String, Integer>> stepRecords) {
        this._date = date;
        this.stepRecords = stepRecords;
        maxStep = 0;
    }

    /**
     * Returns 0 both when the date has no row and when the query throws; the exception is printed
     * and also passed to showLogs.
     */
    @SuppressWarnings("unchecked")
    public static int getMaxStep(String date) {
        int step = 0;
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                step = records.get(0).maxStep;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLogs(e.toString());
        }

        return step;
    }

    /**
     * Same lookup as getMaxStep, but reads motionTime, giving 0 for a missing row or a failed
     * query.
     */
    @SuppressWarnings("unchecked")
    public static long getMotionTime(String date) {
        long result = 0;
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                result = records.get(0).motionTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLogs(e.toString());
        }

        return result;
    }

    /**
     * 获取指定日期的步数记录
     *
     * @param date 指定日期
     * @return 步数记录
     */
    @SuppressWarnings("unchecked")
    public static List<Pair<String, Integer>> getStepRecords(String date) {
        // Null when no row exists or the query fails; here the exception is only printed, not sent
        // to showLogs.
        List<Pair<String, Integer>> result = null;
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                result = records.get(0).stepRecords;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 保存历史最大步数。
     *
     * @param date    指定日期
     * @param maxStep 历史最大步数
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveMaxStep(String date, int maxStep) {
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYAccelerateRecord db = records.get(0);
                // Only raises the stored maximum: with 500 stored, 300 changes nothing and skips
                // the write, while 800 replaces it and saves.
                if (db.maxStep < maxStep) {
                    db.maxStep = maxStep;
                    db.save();
                }
            } else {    //没有数据记录则新增记录
                // A new date's first value is stored as given, whatever its size.
                CYAccelerateRecord db = new CYAccelerateRecord(date);
                db.maxStep = maxStep;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the larger motion time, as saveMaxStep does, so a smaller value for an existing date
     * is dropped without a write.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveMotionTime(String date, long motionTime) {
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYAccelerateRecord db = records.get(0);
                if (db.motionTime < motionTime) {
                    db.motionTime = motionTime;
                    db.save();
                }
            } else {    //没有数据记录则新增记录
                CYAccelerateRecord db = new CYAccelerateRecord(date);
                db.motionTime = motionTime;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one entry to the date's list and saves the whole row. A new row also needs the null
     * check, because this class's constructor leaves stepRecords null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveStepRecords(String date, Pair<String, Integer> records) {
        try {
            List<CYAccelerateRecord> cy_records = find(CYAccelerateRecord.class, "_date = ?",
                    date);
            if (cy_records != null && !cy_records.isEmpty()) {
                CYAccelerateRecord db = cy_records.get(0);
                if (db.stepRecords == null) {
                    db.stepRecords = new ArrayList<>();
                }
                db.stepRecords.add(records);
                db.save();
            } else {    //没有数据记录则新增记录
                CYAccelerateRecord db = new CYAccelerateRecord(date);
                if (db.stepRecords == null) {
                    db.stepRecords = new ArrayList<>();
                }
                db.stepRecords.add(records);
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存指定日期的步数记录。
     *
     * @param date         指定日期
     * @param stepsSummary 步数记录
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveStepRecords(String date, List<Pair<String, Integer>>
            stepsSummary) {
        // Replaces the date's list outright with stepsSummary, even null, instead of appending.
        try {
            List<CYAccelerateRecord> records = find(CYAccelerateRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYAccelerateRecord db = records.get(0);
                db.stepRecords = stepsSummary;
                db.save();
            } else {    //没有数据记录则新增记录
                CYAccelerateRecord db = new CYAccelerateRecord(date);
                db.stepRecords = stepsSummary;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输出log
     *
     */
    private static void showLogs(String content) {
        // Tags messages with the simple class name and uses Logger's two-argument, non-discarding
        // form.
        Logger.log(CYAccelerateRecord.class.getSimpleName(), content);
    }
}

/*
 * Stores one Sugar ORM row per date string for step-counter data: the day's highest step count, a
 * midnight count, an offset, motion time and a list of labelled step entries. Each static accessor
 * finds the row by _date and uses the first match. Getters return 0 or null when the row is
 * missing or the query throws. The maxStep and motionTime savers only raise the stored value,
 * while the midnight, offset and whole-list savers overwrite it. Every saver creates the row if
 * the date has none and is synchronized on the class, so lookup and insert run as one step.
 */
package me.garsavio.pedometerservice.database;

import android.util.Pair;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.util.ArrayList;
import java.util.List;

/**
 * 计步传感器的操作数据库
 *
 */
public class CYStepSensorRecord extends SugarRecord {

    /**
     * Unique key column; every query matches it exactly and reads get(0).
     */
    @Unique
    public String _date;
    public List<Pair<String, Integer>> stepRecords;
    public int maxStep = 0;                 //历史最大步数
    /**
     * Set as given by saveOffsetStep and read back by getOffsetStep, with 0 for a missing day.
     */
    public int offset = 0;
    /**
     * Overwritten as given by saveMidnightStep, unlike maxStep, which only grows.
     */
    public int midnight = 0;

    public long motionTime = 0;

    /**
     * Empty constructor Sugar ORM uses to build rows; fields keep their declared zeros and a null
     * list.
     */
    public CYStepSensorRecord() {

    }

    public CYStepSensorRecord(String date) {
        this(date, null);
    }

    /**
     * Uses an empty list in place of a null stepRecords, so a row made here always has a list to
     * append to.
     */
    public CYStepSensorRecord(String date, List<Pair<String, Integer>> stepRecords) {
        this._date = date;
        if (stepRecords != null) {
            this.stepRecords = stepRecords;
        } else {
            this.stepRecords = new ArrayList<>();
        }
        this.maxStep = 0;
        this.midnight = 0;
        this.offset = 0;
    }

    /**
     * 检索指定日期的最大步数。
     */
    @SuppressWarnings("unchecked")
    public static int getMaxStep(String date) {
        int step = 0;
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                step = records.get(0).maxStep;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return step;
    }

    /**
     * Midnight count for the date, or 0 if none is stored or the lookup fails.
     */
    @SuppressWarnings("unchecked")
    public static int getMidnightStep(String date) {
        int step = 0;
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                step = records.get(0).midnight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return step;
    }

    @SuppressWarnings("unchecked")
    public static long getMotionTime(String date) {
        long result = 0;
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                result = records.get(0).motionTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Offset for the date; a missing row and a stored offset of 0 both read as 0.
     */
    @SuppressWarnings("unchecked")
    public static int getOffsetStep(String date) {
        int offset = 0;
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                offset = records.get(0).offset;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return offset;
    }

    /**
     * Null when the date has no row or the query throws. An existing row can also return null
     * after the list overload of saveStepRecords stored null.
     */
    public static List<Pair<String, Integer>> getStepRecords(String date) {
        List<Pair<String, Integer>> result = null;
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                result = records.get(0).stepRecords;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 保存指定日期的最大步数。
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveMaxStep(String date, int step) {
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYStepSensorRecord db = records.get(0);
                // Writes only a larger value: with 1200 stored, a step of 900 leaves the row
                // untouched and skips the save, while 1500 saves 1500.
                if (db.maxStep < step) {
                    db.maxStep = step;
                    db.save();
                }
            } else {    //没有数据记录则新增记录
                // A new date's row starts from the constructor's zeros and takes step as given.
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                db.maxStep = step;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存午夜的步数。
     *
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveMidnightStep(String date, int midnight) {
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYStepSensorRecord db = records.get(0);
                // Overwrites unconditionally, so a later, smaller midnight value replaces a larger
                // one.
                db.midnight = midnight;
                db.save();
            } else {    //没有数据记录则新增记录
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                db.midnight = midnight;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like saveMaxStep, keeps the larger motion time and skips the write when the new value is not
     * greater.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveMotionTime(String date, long motionTime) {
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYStepSensorRecord db = records.get(0);
                if (db.motionTime < motionTime) {
                    db.motionTime = motionTime;
                    db.save();
                }
            } else {    //没有数据记录则新增记录
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                db.motionTime = motionTime;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存指定日期的步数偏移量。
     *
     * @param date   指定日期
     * @param offset 步数偏移量
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveOffsetStep(String date, int offset) {
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYStepSensorRecord db = records.get(0);
                // Stored as given, with no comparison against the current offset.
                db.offset = offset;
                db.save();
            } else {    //没有数据记录则新增记录
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                db.offset = offset;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one entry and saves the whole row. The null branch covers stored rows without a
     * list, since new rows get an empty list from the constructor.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveStepRecords(String date, Pair<String, Integer> records) {
        try {
            List<CYStepSensorRecord> cyRecords = find(CYStepSensorRecord.class, "_date = ?", date);
            if (cyRecords != null && !cyRecords.isEmpty()) {
                CYStepSensorRecord db = cyRecords.get(0);
                if (db.stepRecords != null) {
                    db.stepRecords.add(records);
                } else {
                    db.stepRecords = new ArrayList<>();
                    db.stepRecords.add(records);
                }
                db.save();
            } else {    //没有数据记录则新增记录
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                if (db.stepRecords != null) {
                    db.stepRecords.add(records);
                } else {
                    db.stepRecords = new ArrayList<>();
                    db.stepRecords.add(records);
                }
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list outright with stepsSummary, including null, instead of appending.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void saveStepRecords(String date, List<Pair<String, Integer>>
            stepsSummary) {
        try {
            List<CYStepSensorRecord> records = find(CYStepSensorRecord.class, "_date = ?", date);
            if (records != null && !records.isEmpty()) {
                CYStepSensorRecord db = records.get(0);
                db.stepRecords = stepsSummary;
                db.save();
            } else {    //没有数据记录则新增记录
                CYStepSensorRecord db = new CYStepSensorRecord(date);
                db.stepRecords = stepsSummary;
                db.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package me.garsavio.pedometer.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.data.SleepListData;
import me.garsavio.pedometer.data.StepListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pedometer's files, under the app's files folder: "pedometer/step" holds the step records
 * waiting for upload (one file a day, "step_yyyy-MM-dd", records "time#steps@"), the daily step
 * list ("daily_step_list") and today's half-hour slots ("current_day"); "pedometer/sleep" holds the
 * sleep records waiting for upload ("sleep_yyyy-MM-dd", records "time#type#value@") and the daily
 * sleep list ("daily_sleep_list"). Record times are written as "yyyy-MM-dd HH:mm:ss".
 */
public class PedometerFileManager {

    /** getFileNames: the sleep record files. */
    public static final int TYPE_SLEEP = 1;
    /** getFileNames: the step record files. */
    public static final int TYPE_STEP = 2;

    /** Not "step_": StepCounterManager keeps its "step_statistic" file in the same folder. */
    private static final String STEP_RECORD_PREFIX = "step_record_";
    /**
     * getFileNames lists sleep uploads by this prefix, so no other sleep file name may start with
     * "sleep_".
     */
    private static final String SLEEP_RECORD_PREFIX = "sleep_";
    private static final String DAILY_STEP_LIST = "daily_step_list";
    private static final String DAILY_SLEEP_LIST = "daily_sleep_list";
    private static final String CURRENT_DAY = "current_day";

    /**
     * volatile so the double-checked lock in getPedometerFileManager never hands out a half-built
     * instance.
     */
    private static volatile PedometerFileManager sInstance;

    private final File mStepDir;
    private final File mSleepDir;

    /**
     * The mkdirs results are ignored here. The getters call mkdirs again before every file they
     * hand out.
     */
    private PedometerFileManager(Context context) {
        File root = new File(context.getFilesDir(), "pedometer");
        mStepDir = new File(root, "step");
        mSleepDir = new File(root, "sleep");
        mStepDir.mkdirs();
        mSleepDir.mkdirs();
    }

    public static PedometerFileManager getPedometerFileManager() {
        if (sInstance == null) {
            synchronized (PedometerFileManager.class) {
                if (sInstance == null) {
                    // Uses the application context, so GarsavioApp must have its context before
                    // the first call.
                    sInstance = new PedometerFileManager(GarsavioApp.getAppContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Recreates the folder if it was deleted after construction, so the write that follows has
     * somewhere to go.
     */
    public File getStepFileByName(String name) {
        mStepDir.mkdirs();
        return new File(mStepDir, name);
    }

    public File getSleepFileByName(String name) {
        mSleepDir.mkdirs();
        return new File(mSleepDir, name);
    }

    /**
     * Adds one "time#steps" record to the upload file of the given day.
     */
    public synchronized void appendStepData2File(String date, long time, int step) {
        // For 120 steps this appends the time string, ITEM_SEPARATOR, "120" and ITEMS_SEPARATOR to
        // STEP_RECORD_PREFIX + date.
        StorageUtils.appendStringToFile(getStepFileByName(STEP_RECORD_PREFIX + date),
                DateTimeUtils.convertTime2Str(time) + PedoUtil.ITEM_SEPARATOR + step
                        + PedoUtil.ITEMS_SEPARATOR);
    }

    /**
     * Adds one shake record ("time#2#average") to the sleep upload file of the given day.
     */
    public synchronized void appendSleepData2File(String date, long time, int type, float value) {
        // The two overloads differ only in how the value prints: a float 1.5 gives "1.5", an int 1
        // gives "1".
        appendSleepRecord(date, time, type, String.valueOf(value));
    }

    /**
     * Adds one screen record ("time#1#on/off") to the sleep upload file of the given day.
     */
    public synchronized void appendSleepData2File(String date, long time, int type, int value) {
        appendSleepRecord(date, time, type, String.valueOf(value));
    }

    /**
     * Not synchronized itself; both callers are.
     */
    private void appendSleepRecord(String date, long time, int type, String value) {
        StorageUtils.appendStringToFile(getSleepFileByName(SLEEP_RECORD_PREFIX + date),
                DateTimeUtils.convertTime2Str(time) + PedoUtil.ITEM_SEPARATOR + type
                        + PedoUtil.ITEM_SEPARATOR + value + PedoUtil.ITEMS_SEPARATOR);
    }

    /**
     * The record files waiting for upload, oldest day first: TYPE_SLEEP (1) or TYPE_STEP (2).
     * Files renamed after an upload (with a time prefix) are not listed. Never null.
     */
    public String[] getFileNames(int type) {
        // Any type other than TYPE_SLEEP lists the step files.
        File dir = type == TYPE_SLEEP ? mSleepDir : mStepDir;
        final String prefix = type == TYPE_SLEEP ? SLEEP_RECORD_PREFIX : STEP_RECORD_PREFIX;
        // list() returns null for a missing or unreadable folder; that case yields an empty array.
        String[] names = dir.list();
        List<String> result = new ArrayList<String>();
        if (names != null) {
            for (String name : names) {
                // Empty files are skipped, so a day with no records is not offered for upload.
                if (name.startsWith(prefix) && new File(dir, name).length() > 0) {
                    result.add(name);
                }
            }
        }
        // The date follows a fixed prefix, so name order is day order as long as dates are written
        // yyyy-MM-dd.
        Collections.sort(result);
        return result.toArray(new String[0]);
    }

    /**
     * Today's half-hour slots, comma separated (see StepCounterManager.getCurrentDayStepList).
     */
    public synchronized void writeDailyStepData2File(String data) {
        StorageUtils.saveStringToFile(getStepFileByName(CURRENT_DAY), data);
    }

    /**
     * The saved daily step list, newest first; empty when nothing was saved.
     */
    public synchronized List<StepListData.StepData> getDailyStepList() {
        List<StepListData.StepData> list = new ArrayList<StepListData.StepData>();
        String content = StorageUtils.getStringFromFile(getStepFileByName(DAILY_STEP_LIST));
        // Empty content gives an empty list, not an error.
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        // On a parse error the entries read before it are kept, still sorted and returned.
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                StepListData.StepData data = new StepListData.StepData();
                data.dateStr = o.optString("date");
                data.date = DateTimeUtils.convertStrToTime(data.dateStr);
                data.step = o.optInt("steps");
                // Missing numbers read as "0" strings, and missing steps as 0.
                data.distance = o.optString("distance", "0");
                data.calorie = o.optString("calorie", "0");
                data.sportsTime = o.optString("sports_time", "0");
                list.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order comes from StepData's compareTo.
        Collections.sort(list);
        return list;
    }

    /**
     * Replaces the saved daily step list. An entry without a date string is saved under its day.
     */
    public synchronized void saveStepList2File(List<StepListData.StepData> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (StepListData.StepData data : list) {
                JSONObject o = new JSONObject();
                try {
                    // dateStr wins when set. Otherwise the date is formatted, so both kinds of
                    // entry read back the same way.
                    o.put("date", TextUtils.isEmpty(data.dateStr)
                            ? DateTimeUtils.convertDate2Str(data.date) : data.dateStr);
                    o.put("steps", data.step);
                    o.put("distance", data.distance);
                    o.put("calorie", data.calorie);
                    o.put("sports_time", data.sportsTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(o);
            }
        }
        // This replaces the whole file. A null list writes "[]", which reads back as an empty
        // list.
        StorageUtils.saveStringToFile(getStepFileByName(DAILY_STEP_LIST), array.toString());
    }

    /**
     * The saved daily sleep list, newest first; empty when nothing was saved.
     */
    public synchronized List<SleepListData.SleepData> getDailySleepList() {
        List<SleepListData.SleepData> list = new ArrayList<SleepListData.SleepData>();
        String content = StorageUtils.getStringFromFile(getSleepFileByName(DAILY_SLEEP_LIST));
        if (TextUtils.isEmpty(content)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SleepListData.SleepData data = new SleepListData.SleepData();
                data.dateStr = o.optString("date");
                data.duration = o.optInt("duration");
                // The null fallback keeps absent times null rather than "", so saveSleepList2File
                // can format them from the numeric times.
                data.sleepTimeStr = o.optString("sleep_time", null);
                data.awakeTimeStr = o.optString("awake_time", null);
                list.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs before sorting. The cast holds because the list was created as an ArrayList above.
        SleepListData.convert((ArrayList<SleepListData.SleepData>) list);
        Collections.sort(list);
        return list;
    }

    /**
     * Replaces the saved daily sleep list.
     */
    public synchronized void saveSleepList2File(List<SleepListData.SleepData> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (SleepListData.SleepData data : list) {
                JSONObject o = new JSONObject();
                try {
                    o.put("date", TextUtils.isEmpty(data.dateStr)
                            ? DateTimeUtils.convertDate2Str(data.date) : data.dateStr);
                    o.put("duration", data.duration);
                    // The stored string wins. A missing one is formatted from sleepTime only when
                    // sleepTime is above 0. Otherwise a null is put, which drops the key, and it
                    // reads back as null.
                    o.put("sleep_time", TextUtils.isEmpty(data.sleepTimeStr) && data.sleepTime > 0
                            ? DateTimeUtils.convertTime2Str(data.sleepTime) : data.sleepTimeStr);
                    o.put("awake_time", TextUtils.isEmpty(data.awakeTimeStr) && data.awakeTime > 0
                            ? DateTimeUtils.convertTime2Str(data.awakeTime) : data.awakeTimeStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(o);
            }
        }
        StorageUtils.saveStringToFile(getSleepFileByName(DAILY_SLEEP_LIST), array.toString());
    }

    /**
     * Drops the saved daily lists and today's slots, as after a change of account. Records waiting
     * for upload are kept.
     */
    public synchronized void deleteDailyData() {
        StorageUtils.removeFile(getStepFileByName(DAILY_STEP_LIST));
        StorageUtils.removeFile(getStepFileByName(CURRENT_DAY));
        StorageUtils.removeFile(getSleepFileByName(DAILY_SLEEP_LIST));
    }
}

/*
 * Collects sleep signals on the device, buffers them, writes them to sleep files and syncs them
 * with the server. Shake values are summed in memory and written as one average every ten minutes,
 * on flush or when the day changes. Screen events are written at most once a minute inside the
 * 18:00 to 12:59 window. Counters and timestamps are mirrored into the PEDO_METER_PREF_NAME
 * preferences so they survive a restart. The isLockSleepFile flag is shared with the upload
 * helpers: while it is set, writes, day rollover and new uploads are skipped, and the upload chain
 * clears it when done. Daily summaries come from a local list trimmed to the last month and, when
 * it is stale, refreshed from the server.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.os.NetworkUtils;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.pedometer.data.SleepListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataManager {
    private static final boolean DEBUG;
    static final boolean DEBUG1;
    private static final String TAG = "SleepManager";
    /**
     * Bounds of the sleep window used by isSleepTime; the end hour is before the start hour, so
     * the window wraps past midnight.
     */
    private static final int START_SLEEP_HOUR = 18;
    private static final int END_SLEEP_HOUR = 12;
    private static final int MAX_SLEEP_NUM = 30;
    /**
     * One minute in milliseconds (60,000); shake averages are written after ten of these (600,000
     * ms), and screen events are throttled to one per unit.
     */
    public static final long SLEEP_TIME_DURATION = 60 * 1000;
    private static long testTime;
    /**
     * Type codes stored with each record; transformData turns a TYPE_SCREEN record into a "screen"
     * field and a record of any other type into "shake".
     */
    public static final int TYPE_SCREEN = 1;
    public static final int TYPE_SHAKE = 2;
    public static final int SCREEN_ON = 1;
    public static final int SCREEN_OFF = 0;

    /**
     * Volatile so that a thread which sees a non-null instance in the unlocked check also sees the
     * fields set by initPedometerData.
     */
    private static volatile SleepDataManager sInstance;

    /**
     * Together with mCurrentSleepSum, this holds the values buffered since the last shake write;
     * their ratio is what gets written (see computeSleepShake).
     */
    private int mCurrentSleepCount = 0;
    private float mCurrentSleepSum = 0.0f;
    /**
     * Time of the last shake write or day rollover; addShakeRecord writes again once more than ten
     * minutes have passed since it.
     */
    private long mLastRecordTime = 0;
    private long mLastRecordScreenTime = 0;
    private long mLastTempSaveShakeTime = 0;
    private long mLastTempSleepCount = 0;
    /**
     * Day the buffered shake values belong to; every record call compares it with today to detect
     * a rollover.
     */
    private String mCurrentSleepDate;
    /**
     * Time of the last finished upload; together with mLastRetryTime it decides when the three-day
     * upload check fires.
     */
    long mLastUploadTime;
    long mLastGrabTime;
    Context mAppContext;
    private PedometerFileManager mManager;
    /**
     * Busy flag shared with SleepUploadCallback; it is set during each file write and for the
     * whole upload chain.
     */
    boolean isLockSleepFile;

    private long sTime;

    static {
        DEBUG = AppConfig.DEBUG
                & false;
        DEBUG1 = AppConfig.DEBUG
                & true;
        testTime = System.currentTimeMillis();
    }

    /**
     * Same as sharedInstance(ctx) with the context from GarsavioApp.
     */
    public static SleepDataManager sharedInstance() {
        return sharedInstance(GarsavioApp.getAppContext());
    }

    public static SleepDataManager sharedInstance(Context ctx) {
        if (null == sInstance) {
            // 加机锁保证初始化过程中只有第一个线程在执行
            synchronized (SleepDataManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (null == sInstance) {
                    SleepDataManager sp = new SleepDataManager();
                    sp.initPedometerData(ctx);

                    // Published only after initPedometerData has finished, so no caller gets an
                    // instance whose fields are not yet set.
                    sInstance = sp;
                }
            }
        }

        return sInstance;
    }

    /**
     * Restores the buffered counters and timestamps from preferences; it must run before any
     * record or upload call, because those use mAppContext and mManager.
     */
    public void initPedometerData(Context ctx) {
        mAppContext = ctx.getApplicationContext();
        this.mManager = PedometerFileManager.getPedometerFileManager();
        SharedPreferences el = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        this.mLastRecordTime = el.getLong("KEY_LAST_SLEEP_RECORD_TIME", 0L);
        this.mLastRecordScreenTime = el.getLong("KEY_LAST_SLEEP_SCREEN_RECORD_TIME", 0L);
        this.mCurrentSleepCount = el.getInt("KEY_CURRENT_SLEEP_COUNT", 0);
        this.mCurrentSleepSum = el.getFloat("KEY_CURRENT_SLEEP_SUM", 0.0f);
        this.mCurrentSleepDate = el.getString("KEY_CURRENT_SLEEP_DATE", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Defaults to now on first run, so the first automatic upload happens only three days
        // later.
        this.mLastUploadTime = el.getLong("KEY_UPLOAD_SLEEP_TIME", System.currentTimeMillis());
        this.mLastTempSaveShakeTime = System.currentTimeMillis();
    }

    /**
     * Detects a change of day. When the stored date differs from today, it resets the saved
     * counters, writes any pending shake average under the old date and starts the new day.
     * Nothing happens while isLockSleepFile is set, so the rollover waits for a later call.
     */
    public void checkDataToday() {
        if (!isLockSleepFile) {
            String todayDate = TimeUtils.getServerStrYMD(Calendar.getInstance());
            if (!todayDate.equals(mCurrentSleepDate)) {
                this.mLastRecordTime = System.currentTimeMillis();
                this.mLastTempSaveShakeTime = System.currentTimeMillis();
                SharedPreferences.Editor el = mAppContext.getSharedPreferences(
                        "PEDO_METER_PREF_NAME", Context.MODE_PRIVATE).edit();
                el.putInt("KEY_CURRENT_SLEEP_COUNT", 0);
                el.putFloat("KEY_CURRENT_SLEEP_SUM", 0.0f);
                el.putLong("KEY_LAST_SLEEP_RECORD_TIME", this.mLastRecordTime);
                el.putString("KEY_CURRENT_SLEEP_DATE", todayDate);
                el.commit();
                if (mCurrentSleepCount != 0) {
                    // mCurrentSleepDate still holds the previous day at this point, so the pending
                    // average is filed under that day; it is overwritten only afterwards.
                    mManager.appendSleepData2File(mCurrentSleepDate, mLastRecordTime, TYPE_SHAKE, computeSleepShake());
                }
                this.mCurrentSleepSum = 0.0f;
                this.mCurrentSleepCount = 0;
            }
            mCurrentSleepDate = todayDate;
        }
    }

    /**
     * Adds one shake value to the buffer, or with isFlush only forces the buffered average out. A
     * write happens when more than ten minutes have passed since the last one, or on flush, and
     * only if at least one value is buffered. Example: values 2, 4 and 6 give sum 12 and count 3,
     * so 4.0 is written.
     */
    private void addShakeRecord(float value, boolean isFlush) {
        checkDataToday();
        if (!isFlush) {
            this.mCurrentSleepSum += value;
            ++this.mCurrentSleepCount;
        }
        long curTime = Calendar.getInstance().getTimeInMillis();
        // 保存间隔超过10分钟 或退出时保留下数据
        if ((curTime - this.mLastRecordTime > SLEEP_TIME_DURATION * 10 || isFlush)
                && mCurrentSleepCount != 0) {
            //保证保存缓冲区order写入到shake文件顺序往后加
            if (!isLockSleepFile) {
                // The flag stays set until the append and the preference reset finish, so no
                // upload or rollover starts in between; if it was already set, the buffer is kept
                // and written on a later call.
                isLockSleepFile = true;
                this.mLastRecordTime = System.currentTimeMillis();
                mManager.appendSleepData2File(mCurrentSleepDate,
                        this.mLastRecordTime, TYPE_SHAKE, computeSleepShake());
                SharedPreferences.Editor el = mAppContext.getSharedPreferences(
                        "PEDO_METER_PREF_NAME", Context.MODE_PRIVATE).edit();
                el.putInt("KEY_CURRENT_SLEEP_COUNT", 0);
                el.putFloat("KEY_CURRENT_SLEEP_SUM", 0.0f);
                el.putLong("KEY_LAST_SLEEP_RECORD_TIME", this.mLastRecordTime);
                el.commit();
                this.mCurrentSleepSum = 0.0f;
                this.mCurrentSleepCount = 0;
                isLockSleepFile = false;
            }
            if (DEBUG) {
                new StringBuilder("addShakeRecord write sleep num ").append(computeSleepShake());
            }
        }
        // 距上次上传超过3天则上传
        if (Math.abs(curTime - this.mLastUploadTime - this.mLastRetryTime) > DateUtils.DAY_IN_MILLIS * 3
                && !isFlush) {
            // Fires when |now − last upload − retry delay| exceeds three days (259,200,000 ms);
            // each counted retry adds an hour to the delay and pushes the next attempt later. It
            // is skipped on flush because uploadSleepData itself calls flush, which would
            // otherwise recurse.
            uploadSleepData();
        }
    }

    public void addShakeRecord(float value) {
        addShakeRecord(value, false);
    }

    /**
     * The window covers hours 18 to 23 and 0 to 12; for example 12:45 counts (hour 12) but 13:00
     * does not.
     */
    public boolean isSleepTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour >= START_SLEEP_HOUR || hour <= END_SLEEP_HOUR;
    }

    /**
     * Returns the newest local entry only if DateTimeUtils.isCurrentDay accepts its date,
     * otherwise null; adjustData trims the list first, but the trimmed list is not saved.
     */
    public SleepListData.SleepData getDataOfYesterDay() {
        List<SleepListData.SleepData> sleepList = getDailySleepListFromLocal();
        if(sleepList.size() > 0 && DateTimeUtils.isCurrentDay(sleepList.get(0).date)) {
            return sleepList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Writes a screen value only inside the sleep window and at most once per interval; calls in
     * between are dropped, not buffered. The same three-day upload check as in addShakeRecord
     * follows, with no flush guard, because flush never reaches this method.
     */
    public void addScreenRecord(int value) {
        if (isSleepTime()) {
            checkDataToday();
            if (DEBUG && System.currentTimeMillis() - testTime > 1000L) {
                testTime = System.currentTimeMillis();
            }
            // Ten seconds only when DEBUG is set, otherwise SLEEP_TIME_DURATION (60,000 ms).
            long interval = 1000 * 10;
            if (!DEBUG) {
                interval = SLEEP_TIME_DURATION;
            }
            long curTime = Calendar.getInstance().getTimeInMillis();
            if (curTime - this.mLastRecordScreenTime > interval) {
                // If the flag is held, the timestamp is left unchanged, so the next call tries
                // again.
                if (!isLockSleepFile) {
                    isLockSleepFile = true;
                    mLastRecordScreenTime = System
                            .currentTimeMillis();

                    mManager.appendSleepData2File(mCurrentSleepDate, mLastRecordScreenTime, TYPE_SCREEN, value);
                    SharedPreferences.Editor el = mAppContext
                            .getSharedPreferences("PEDO_METER_PREF_NAME",
                                    Context.MODE_PRIVATE).edit();
                    el.putLong("KEY_LAST_SLEEP_RECORD_TIME",
                            mLastRecordScreenTime);
                    el.commit();
                    isLockSleepFile = false;
                }
                if (DEBUG) {
                    new StringBuilder("addScreenRecord write sleep num ").append(computeSleepShake());
                }
            }
            if (Math.abs(curTime - this.mLastUploadTime - this.mLastRetryTime) > DateUtils.DAY_IN_MILLIS * 3) {
                uploadSleepData();
            }

        }
    }

    /**
     * Average of the buffered values; an empty buffer gives 0 instead of a division by zero.
     */
    private float computeSleepShake() {
        return mCurrentSleepCount == 0 ? 0.0f : mCurrentSleepSum / mCurrentSleepCount;
    }

    /**
     * Writes the buffered shake average without adding a value and without running the upload
     * check.
     */
    public void flush() {
        addShakeRecord(0.0f, true);
    }

    /**
     * Starts an upload and reports refusals through l. A missing login is reported first, then an
     * upload already in progress, then a missing network. The thread sends only the first listed
     * file, and the flag stays set until SleepUploadCallback clears it.
     */
    public void uploadSleepData(UploadResultListener l) {
        boolean isLoggedIn = UserAccount.getUser(mAppContext).isLoggedIn();
        boolean isNetConnected = NetworkUtils.isNetworkConnected(mAppContext);
        if (!isLoggedIn || isLockSleepFile || !isNetConnected) {
            if (l != null) {
                if (!isLoggedIn) {
                    l.onUploadResult(UploadResultListener.STATUS_NOT_LOGIN);
                } else if (isLockSleepFile) {
                    l.onUploadResult(UploadResultListener.STATUS_UPLOADING);
                } else {
                    l.onUploadResult(UploadResultListener.STATUS_NETWORK_ERROR);
                }
            }
        } else {
            // Must run before the flag is set, because addShakeRecord skips its write while the
            // flag is held.
            flush();
            isLockSleepFile = true;
            String[] tempNames = PedometerFileManager.getPedometerFileManager().getFileNames(TYPE_SCREEN);
            int length = tempNames.length;
            if (length > 0) {
                // Runs on a new thread, so reading the file and building the JSON happen off the
                // caller's thread.
                final Thread uploadThread = new Thread(new SleepUploadTask(this, tempNames, length, l), "upload_sleep_data");
                uploadThread.start();
            } else {
                // With nothing to upload, the attempt still counts as done and restarts the
                // three-day timer.
                isLockSleepFile = false;
                mLastUploadTime = System.currentTimeMillis();
                SharedPreferences sp = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                sp.edit().putLong("KEY_UPLOAD_SLEEP_TIME", this.mLastUploadTime).commit();
                if (null != l) {
                    l.onUploadResult(UploadResultListener.STATUS_NO_DATA);
                }
            }
        }
    }

    /**
     * Receives one STATUS_ code per upload request; for a multi-file upload, the success code
     * comes only after the last file.
     */
    public interface UploadResultListener {
        /**
         * 需要上传的文件不存在
         */
        int STATUS_NO_DATA = 4;
        /**
         * 正在上传
         */
        int STATUS_UPLOADING = 1;
        /**
         * 上传成功
         */
        int STATUS_UPLOAD_SUC = 2;
        /**
         * 上传失败
         */
        int STATUS_UPLOAD_FAIL = 3;
        /**
         * 没有登录
         */
        int STATUS_NOT_LOGIN = 5;
        /**
         * 网络未连接
         */
        int STATUS_NETWORK_ERROR = 6;

        public void onUploadResult(int status);
    }

    /**
     * Same as uploadSleepData(null); the automatic three-day checks use this form.
     */
    public void uploadSleepData() {
        uploadSleepData(null);
    }

    /**
     * Callers of getDailySleepListFromNetIfNeed get a list through this even on failure, so cached
     * data can still be shown.
     */
    public interface GrabListListener {
        /**
         * 抓取列表的回调
         *
         * @param suc 是否成功
         * @param datas 数据
         */
        public void onGrabSleepList(boolean suc, List<SleepListData.SleepData> datas);
    }

    /**
     * 重试次数
     */
    int mRetryNum = 0;
    /**
     * 重试时间
     */
    long mLastRetryTime;

    /**
     * 第一次之后每次重试都增长1h
     */
    final void retry() {
        mRetryNum++;
        // Example: three failures give mRetryNum 3 and a delay of two hours, since the first
        // failure adds nothing.
        if (mRetryNum > 1) {
            mLastRetryTime += DateUtils.HOUR_IN_MILLIS;
        }
    }

    /**
     * Wraps a single file name for the array version; SleepUploadTask uses it for one file per
     * step.
     */
    String transformData(String data) {
        return transformData(new String[]{data});
    }

    /**
     * Builds a JSON array from the named sleep files: each file is split into records on "@" and
     * each record into time#type#value. For example, "100#1#0" becomes {"time":"100","screen":0},
     * with time kept as a string; any other type gives a float "shake" field. Records without
     * exactly three fields, empty files and values that fail to parse are skipped one at a time;
     * null names give "[]".
     */
    public String transformData(String[] dataNames) {
        JSONArray jsonArray = new JSONArray();

        if (dataNames == null) {
            return jsonArray.toString();
        }
        int nameLength = dataNames.length;

        for (int j = 0; j < nameLength; ++j) {
            String data = StorageUtils.getStringFromFile(
                    PedometerFileManager.getPedometerFileManager()
                            .getSleepFileByName(dataNames[j]));

            if (!TextUtils.isEmpty(data)) {
                String[] rawData = data.split("@");
                int total = rawData.length;

                for (int index = 0; index < total; ++index) {
                    String shake = rawData[index];

                    String[] shakeArr = shake.split("#");

                    if (shakeArr.length == 3) {

                        JSONObject jso = new JSONObject();
                        try {
                            jso.put("time", shakeArr[0]);

                            if (TextUtils.equals(shakeArr[1],
                                    TYPE_SCREEN + "")) {
                                jso.put("screen", Integer.parseInt(shakeArr[2]));
                            } else {
                                jso.put("shake", Float.valueOf(shakeArr[2]));
                            }

                            jsonArray.put(jso);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        }

        return jsonArray.toString();
    }

    /**
     * Drops today's entry from the local list and saves the rest, which also stores the trimming
     * done by adjustData.
     */
    public void deleteCurrentDate() {
        final List<SleepListData.SleepData> sleepList = getDailySleepListFromLocal();
        if (sleepList.size() > 0
                && DateTimeUtils.isCurrentDay(sleepList.get(0).date)) {
            sleepList.remove(0);
        }
        PedometerFileManager.getPedometerFileManager().saveSleepList2File(
                sleepList);
    }

    /**
     * 删除采集的数据。debug模式下，不真正删除文件，而是将文件重命名 保证数据不会丢失
     */
    public void deleteRecordData() {
        // Removes every file listed for TYPE_SCREEN, the same set that uploadSleepData sends.
        String[] dataNames = PedometerFileManager.getPedometerFileManager()
                .getFileNames(TYPE_SCREEN);

        final int size = dataNames.length;

        for (int i = 0; i < size; i++) {
            String name = dataNames[i];
            if (DEBUG) {
                StorageUtils.renameFile(
                        PedometerFileManager.getPedometerFileManager()
                                .getSleepFileByName(name),
                        PedometerFileManager.getPedometerFileManager()
                                .getSleepFileByName(
                                        System.currentTimeMillis() + "_" + name));
            } else {
                StorageUtils.removeFile(PedometerFileManager
                        .getPedometerFileManager().getSleepFileByName(name));
            }
        }
    }

    /**
     * 获取临时文件的锁
     */
    public synchronized void acquireFileLock() {
        // Sets the flag the record and upload methods check; while it is held they skip writes,
        // and uploads report STATUS_UPLOADING.
        isLockSleepFile = true;
    }

    /**
     * 释放临时文件的锁
     */
    public synchronized void releaseFileLock() {
        isLockSleepFile = false;
    }

    /**
     * Reads the stored list and trims it with adjustData; the trimmed list is returned without
     * being written back.
     */
    public List<SleepListData.SleepData> getDailySleepListFromLocal() {
        List<SleepListData.SleepData> sleepList = PedometerFileManager
                .getPedometerFileManager().getDailySleepList();

        adjustData(sleepList);
        return sleepList;
    }

    /**
     * 根据当前时间调整本地的数据
     */
    private boolean adjustData(List<SleepListData.SleepData> sleepList) {
        // Expects the list newest first. Leading entries dated after now and trailing entries
        // older than one month ago are removed; it returns true if anything was removed, so
        // callers know the stored file differs.
        boolean isNeedRewrite = false;
        if (sleepList.size() != 0) {
            Calendar startTime = Calendar.getInstance();
            // Calendar is lenient, so in January month −1 rolls back to December of the previous
            // year. Example: on March 15 the cutoff is February 15 at the current time of day.
            startTime.set(Calendar.MONTH, startTime.get(Calendar.MONTH) - 1);

            while (sleepList.size() > 0
                    && sleepList.get(0).date > System.currentTimeMillis()) {
                sleepList.remove(0);
                isNeedRewrite = true;
            }
            while (sleepList.size() > 0
                    && sleepList.get(sleepList.size() - 1).date < startTime
                    .getTimeInMillis()) {
                sleepList.remove(sleepList.size() - 1);
                isNeedRewrite = true;
            }
        }
        return isNeedRewrite;
    }

    /**
     * Returns local data straight away when its newest entry is today. Otherwise it asks the
     * server for the days after that entry, or with an empty list for data up to now. Without a
     * login or network, the listener gets false and the trimmed local list.
     */
    public void getDailySleepListFromNetIfNeed(final GrabListListener dataListener) {
        List<SleepListData.SleepData> sleepList = PedometerFileManager
                .getPedometerFileManager().getDailySleepList();
        // 根据当前时间调整本地的数据
        final boolean isNeedRewrite = adjustData(sleepList);
        long curTime = System.currentTimeMillis();

        String[] param = null;
        final int size = sleepList.size();

        if (size > 0) {
            if (DateTimeUtils.isCurrentDay(sleepList.get(0).date)) {
                // 是今天的数据，无需联网获取
                if (null != dataListener) {
                    dataListener.onGrabSleepList(true, sleepList);
                }
                return;
            } else {
                if (curTime > sleepList.get(0).date) {
                    // begin_date is the day after the newest local entry, so the server sends only
                    // days not yet stored.
                    param = new String[]{
                            "begin_date",
                            DateTimeUtils
                                    .convertDate2Str(sleepList.get(0).date
                                            + DateUtils.DAY_IN_MILLIS),
                            "current_time",
                            DateTimeUtils.convertTime2Str(curTime)};
                }
            }
        }

        final UserAccount ua = UserAccount.getUser(mAppContext);

        if (!ua.isLoggedIn()
                || !NetworkUtils.isNetworkConnected(mAppContext)) {
            if (null != dataListener) {
                dataListener.onGrabSleepList(false, sleepList);
            }
            return;
        }

        if (param == null) {
            // With an empty list only current_time is sent, and the server chooses the range.
            param = new String[]{"current_time", DateTimeUtils.convertTime2Str(curTime)};
        }

        final List localList = sleepList;

        // Local entries are merged into a non-empty server list only when adjustData removed
        // nothing; otherwise the server entries are saved on their own.
        GenericJsonOperation op = new GenericJsonOperation("/robot/get_lately_sleep_data/",
                SleepListData.class,
                param, HttpMethod.POST, new SleepGrabCallback(SleepDataManager.this, dataListener, localList, !isNeedRewrite));
        OperationRunner runner = new OperationRunner(mAppContext);
        runner.sendOperation(op);
    }

}

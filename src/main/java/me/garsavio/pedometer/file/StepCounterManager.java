/*
 * Keeps a daily step count for the pedometer, saves it to shared preferences and step files, rolls
 * it over at midnight, and uploads or fetches step history. sharedInstance builds one instance,
 * which loads saved state and runs checkDataToday. Sensor events then feed addRecordStep or
 * setRecordStep; both call checkDataToday before processSteps, so a date change is handled before
 * any new step is counted. processSteps decides, by elapsed time, whether to append a record to
 * file, save a quick preference snapshot or update today's half-hour grid, and it may start an
 * upload. The isLockStepFile flag is shared by these paths: while it is set, rollover is skipped
 * and no file append or upload starts.
 */
package me.garsavio.pedometer.file;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.os.NetworkUtils;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.ehr.tool.EHRToolCalculator;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.data.StepListData;
import me.garsavio.pedometer.data.StepListData.StepData;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StepCounterManager {
    private static final String STATISTIC_STEP_FILENAME = "step_statistic";
    
    private static final int MAX_TIP_STEP = 3000;
    private static final int MAX_STEP_NUM = 30;
    private static final int MAX_STEP_TIMES = 30;
    private static final int CURRENT_DAY_ITEMS = 49; // 当天记录对应的格子数目

    static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Volatile, so the double-checked locking in sharedInstance never hands out a reference before
     * its fields are visible to other threads.
     */
    private static volatile StepCounterManager sInstance;

    private static final String TAG = "WCL-StepCounterManager";

    public interface StepListListener {
        void onGrabStepList(boolean fromCache, List<StepListData.StepData> stepDataList);
    }

    public interface UploadResultListener {
        public static final int STATUS_UPLOADING = 1;
        public static final int STATUS_UPLOAD_SUC = 2;
        public static final int STATUS_UPLOAD_FAIL = 3;
        public static final int STATUS_NO_DATA = 4;
        public static final int STATUS_NOT_LOGIN = 5;
        public static final int STATUS_NETWORK_ERROR = 6;
        
        void onUploadResult(int status);
    }

    Context mAppContext;

    /**
     * Steps counted for mCurrentStepDate; it is reset to 0 on rollover and saved under
     * KEY_CURRENT_STEP_COUNT.
     */
    int mCurrentStep = 0;

    String mCurrentStepDate;

    /**
     * Time and count of the last record appended to the step file; processSteps appends only when
     * the live count differs from mLastRecordStep.
     */
    private long mLastRecordTime = 0;

    private int mLastRecordStep = 0;

    /**
     * Loaded from and saved to KEY_UPLOAD_STEP_TIME; processSteps compares it, offset by
     * mLastRetryTime, against a three-day interval.
     */
    long mLastUploadTime;

    /**
     * Time and count (mLastTempStep) of the last quick preference snapshot taken between file
     * appends.
     */
    private long mLastTempSaveTime = 0;

    /**
     * Last refresh of today's half-hour grid; it is saved to preferences so the 15-minute interval
     * carries over when the instance is rebuilt.
     */
    private long mLastTodayStepTime = 0;

    private long mLastTempStep;

    private PedometerFileManager mManager;

    private LinkedList<StepListData.StepData> mStepQueue = new LinkedList<StepListData.StepData>();

    /**
     * Cumulative counts for each half hour of today, held statically; reloaded on rollover and
     * rewritten by updateCurrentDayStep.
     */
    private static List<Integer> mCurrentDayList;

    private SharedPreferences mSp;

    /**
     * While true, checkDataToday returns without rolling over, processSteps skips its file append,
     * and uploadStepData reports STATUS_UPLOADING instead of starting.
     */
    boolean isLockStepFile = false;

    /**
     * Failed-upload counter, and the extra delay it adds to the automatic upload interval; see
     * retry.
     */
    int mRetryNum;

    long mLastRetryTime;
    
    public static StepCounterManager sharedInstance() {
        return sharedInstance(GarsavioApp.getAppContext());
    }

    public static StepCounterManager sharedInstance(Context ctx) {
        // initPedometerData finishes before sInstance is assigned, so no thread sees a half-loaded
        // manager.
        if (sInstance == null) {
            synchronized (StepCounterManager.class) {
                if (sInstance == null) {
                    StepCounterManager manager = new StepCounterManager();
                    manager.initPedometerData(ctx);
                    sInstance = manager;
                }
            }
        }

        return sInstance;
    }

    /**
     * Loads the saved counters from PEDO_METER_PREF_NAME, then runs checkDataToday so that state
     * left from an earlier day rolls over before today's grid is read. It must run before the step
     * methods, which rely on mSp and mManager.
     */
    public void initPedometerData(Context ctx) {
        mAppContext = ctx.getApplicationContext();
        mManager = PedometerFileManager.getPedometerFileManager();
        mSp = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        mLastRecordTime = mSp.getLong("KEY_LAST_STEP_RECORD_TIME", 0);
        mLastRecordStep = mSp.getInt("KEY_LAST_STEP_COUNT", 0);
        mCurrentStep = mSp.getInt("KEY_CURRENT_STEP_COUNT", 0);
        // When no date is stored, today's date is used and also written back, so a later
        // checkDataToday has a date to compare against.
        mCurrentStepDate = mSp.getString("KEY_CURRENT_STEP_DATE",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (!mSp.contains("KEY_CURRENT_STEP_DATE")) {
            mSp.edit().putString("KEY_CURRENT_STEP_DATE",
                    new SimpleDateFormat("yyyy-MM-dd").format(new Date())).commit();
        }
        mLastUploadTime = mSp.getLong("KEY_UPLOAD_STEP_TIME", 0);
        mLastTempSaveTime = System.currentTimeMillis();
        mLastTodayStepTime = mSp.getLong("KEY_LAST_TODAY_STEP_TIME", 0);
        // Order matters: rollover deletes the current_day file, so the grid is loaded only after
        // it.
        checkDataToday(ctx);
        mCurrentDayList = getCurrentDayStepList();
        addStepStatisticIfNeed();
        // The flag defaults to true, so on first install the saved count is broadcast as the
        // offset extra to receivers of the set-offset action.
        if (mSp.getBoolean("FIRST_INSTALL_SET_STEP_DATA_PREFS", true)) {

            new StringBuilder("设置当前步数: ").append(mCurrentStep);
            //  设置offset
            Intent intent = new Intent("me.garsavio.pedometer.set_offset_data_filter");
            intent.putExtra("me.garsavio.pedometer.scs_offset_data_extra", mCurrentStep);
            ctx.sendBroadcast(intent);

            mSp.getBoolean("FIRST_INSTALL_SET_STEP_DATA_PREFS", false);
        }
    }

    /**
     * Broadcasts step as the offset; nothing is sent for a null context or a negative step.
     */
    final void setRemoteStep(Context mAppContext, int step) {
        if (mAppContext != null && step >= 0) {
            //  设置offset
            Intent intent = new Intent("me.garsavio.pedometer.set_offset_data_filter");
            intent.putExtra("me.garsavio.pedometer.scs_offset_data_extra", step);
            mAppContext.sendBroadcast(intent);
        }
    }

    /**
     * Logs once whether a hardware step counter or the accelerometer is used, with the device
     * model. The preference flag covers this install. The step_statistic marker file is written
     * with "1" before logging, and an existing non-empty file stops the event from being sent
     * again.
     */
    private void addStepStatisticIfNeed() {
        if (!mSp.getBoolean("KEY_STATISTIC_STEP_TYPE", false)) {
            File file = PedometerFileManager.getPedometerFileManager().getStepFileByName(STATISTIC_STEP_FILENAME);
            String record = StorageUtils.getStringFromFile(file);
            if(TextUtils.isEmpty(record)) {
                StorageUtils.saveStringToFile(file, "1");
                String eventLabel = null;
                if (PedoUtil.supportStepSensor(mAppContext)) {
                    eventLabel = "CountStepSensor";
                } else {
                    eventLabel = "AcceletateSensor";
                }
                EventLogger.getInstance(mAppContext).addEvent("CountStepType", eventLabel, Build.MODEL);
            }
            mSp.edit().putBoolean("KEY_STATISTIC_STEP_TYPE", true).apply();
        }
    }


    /**
     * Detects a date change by comparing today's server-format date with mCurrentStepDate. On a
     * change, the finished day's count is appended to the step file, stamped at that day's last
     * millisecond. The half-hour grid file is then deleted and reloaded as zeros, and the daily
     * list is updated. Example: with 8000 steps on the old date, a record of 8000 is written at
     * 23:59:59.999, mLastRecordStep becomes 8000 and mCurrentStep becomes 0.
     */
    public synchronized void checkDataToday(Context mAppContext) {
        
        if (isLockStepFile) {
            return;
        }
        String currentDateStr = TimeUtils.getServerStrYMD(Calendar.getInstance());
        if (!currentDateStr.equals(mCurrentStepDate)) {
            mStepQueue.clear();
            // 跨天
            mLastRecordStep = mCurrentStep;
            mLastRecordTime = createTime(mCurrentStepDate);
            mLastTempSaveTime = mLastRecordTime;
            mCurrentStep = 0;
            SharedPreferences.Editor editor = mSp.edit();
            editor.putInt("KEY_LAST_STEP_COUNT", mLastRecordStep);
            editor.putInt("KEY_CURRENT_STEP_COUNT", mCurrentStep);
            // The saved time is one millisecond later, the first instant of the new day, matching
            // the += 1 applied to the field after the file write.
            editor.putLong("KEY_LAST_STEP_RECORD_TIME", mLastRecordTime + 1);
            editor.putString("KEY_CURRENT_STEP_DATE", currentDateStr);
            editor.commit();

            // Written before the increment below, so the record is timestamped inside the finished
            // day.
            mManager.appendStepData2File(mCurrentStepDate, mLastRecordTime, mLastRecordStep);
            StorageUtils.removeFile(mManager.getStepFileByName("current_day"));
            mCurrentDayList = getCurrentDayStepList();
            updateLocal30DayData();

            mLastRecordTime += 1;
        }

        mCurrentStepDate = currentDateStr;
        
    }
    
    /**
     * Runs while mCurrentStepDate still holds the finished day. If the newest daily entry belongs
     * to that day and shows fewer steps than its final count, the entry is raised; the list is
     * saved only when raised.
     */
    private void updateLocal30DayData() {
        List<StepListData.StepData> stepList = PedometerFileManager.getPedometerFileManager().getDailyStepList();
        adjustData(stepList);
        //针对跨天，更新上一天的记录
        if (stepList.size() > 0) {
            if (TextUtils.equals(mCurrentStepDate, DateTimeUtils.convertDate2Str(stepList.get(0).date))) {
                if (mLastRecordStep > stepList.get(0).step) {
                    stepList.get(0).step = mLastRecordStep;
                    PedometerFileManager.getPedometerFileManager().saveStepList2File(stepList);
                }
            }
        }
    }
    
    /**
     * Returns the last millisecond of the given yyyy-MM-dd day in the default time zone: it parses
     * to midnight, adds one day and subtracts 1 ms. Input that fails to parse returns 0.
     */
    private long createTime(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DATE, 1);
            return c.getTimeInMillis() - 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    /**
     * A flush adds no step but still runs processSteps with isFlush, so a pending change is
     * written at once.
     */
    private void addRecordStep(Context ctx, boolean isFlush) {
        checkDataToday(ctx);
        if (!isFlush) {
            mCurrentStep += 1;
        }
        processSteps(ctx, isFlush);
    }

    /**
     * Replaces the count with an absolute value; a negative step leaves the count unchanged but
     * still runs the save logic.
     */
    public void setRecordStep(Context ctx, int step) {
        checkDataToday(ctx);
        if (step >= 0) {
            mCurrentStep = step;
        }
        processSteps(ctx, false);
    }

    /**
     * Picks one of three saves by elapsed time. A changed count is appended to file after 60 s, on
     * a flush, or when the clock is behind the last record time. Otherwise a change is saved to
     * preferences alone after 10 s. Failing both, the half-hour grid is refreshed every 15
     * minutes. Example: a step 30 s after the last record and 12 s after the last snapshot takes
     * the second branch.
     */
    private void processSteps(Context ctx, boolean isFlush) {
        if (DEBUG) {
            new StringBuilder("addRecordStep num = ").append(mCurrentStep);
        }
        
        long currentTime = Calendar.getInstance().getTimeInMillis();
        
        //每60秒写入一次文件
        if ((currentTime - mLastRecordTime > 60000L || currentTime < mLastRecordTime || isFlush)
                && mLastRecordStep!= mCurrentStep) {
            // If the lock is held, the append is skipped; mLastRecordStep stays behind, so a later
            // step tries again.
            if(!isLockStepFile) {
                isLockStepFile = true;
                mLastRecordStep = mCurrentStep;
                mLastTempStep = mCurrentStep;
                mLastRecordTime = System.currentTimeMillis();
                mLastTempSaveTime = System.currentTimeMillis();

                // commit writes synchronously, so preferences hold the new count before the file
                // append runs.
                mSp.edit().putInt("KEY_LAST_STEP_COUNT", mLastRecordStep)
                        .putInt("KEY_CURRENT_STEP_COUNT", mCurrentStep)
                        .putLong("KEY_LAST_STEP_RECORD_TIME", mLastRecordTime)
                        .commit();
                mManager.appendStepData2File(mCurrentStepDate, mLastRecordTime, mLastRecordStep);
                isLockStepFile = false;
            }
            if (DEBUG) {
                new StringBuilder("addRecordStep write step num ").append(mLastRecordStep);
            }
        } else if (mCurrentStep != mLastTempStep
                && (currentTime - mLastTempSaveTime > 10000L || currentTime < mLastTempSaveTime)) {
            // 小于60s,超过10s，记录一下当前步数,避免从其他地方拿取不准确
            mSp.edit().putInt("KEY_CURRENT_STEP_COUNT", mCurrentStep).apply();
            mLastTempStep = mCurrentStep;
            mLastTempSaveTime = System.currentTimeMillis();
        }  else {
            // 15分钟往当天数据_步数中写一次
            if (currentTime - mLastTodayStepTime > 900000L
                    || currentTime < mLastTodayStepTime) {
                updateCurrentDayStep();
                mLastTodayStepTime = System.currentTimeMillis();
                mSp.edit().putLong("KEY_LAST_TODAY_STEP_TIME", mLastTodayStepTime).apply();
            }
        }

        //每3天自动上传一次数据
        if (Math.abs(currentTime - mLastUploadTime - mLastRetryTime) > 259200000L
                && !isFlush) {
            uploadStepData();
        }

        // Every call ends by sending STEP_COUNTER_STEPS_CHANGED through BroadcastManager,
        // whichever branch ran.
        Intent intent = new Intent();
        intent.setAction("me.garsavio.pedometer.STEP_COUNTER_STEPS_CHANGED");
        BroadcastManager.getInstance(ctx).sendUpdate(intent);
    }

    /**
     * 添加记录
     */
    public void addRecordStep(Context context) {
        addRecordStep(context, false);
    }

    /** 刷一次数据 */
    public void flush() {
        addRecordStep(mAppContext, true);
    }

    public void uploadStepData() {
        uploadStepData(null); 
    }
    
    /**
     * Uploads only when the user is logged in, the network is connected and the lock is free.
     * Otherwise any listener gets NOT_LOGIN, UPLOADING or NETWORK_ERROR, checked in that order.
     * Pending steps are flushed first so the files include them.
     */
    public void uploadStepData(final UploadResultListener listener) {
        boolean isLogin = UserAccount.getUser(mAppContext).isLoggedIn();
        boolean isConnected = NetworkUtils.isNetworkConnected(mAppContext); 
        if (isLogin && !isLockStepFile && isConnected) {
            addRecordStep(mAppContext, true);
            // Set after the flush, because the flush skips its file append while the lock is held.
            // Once the thread starts, the flag stays set, so later calls report STATUS_UPLOADING
            // until releaseFileLock clears it.
            isLockStepFile = true;
            String[] names = PedometerFileManager.getPedometerFileManager().getFileNames(2);
            int numFiles = names.length;
            if (numFiles > 0) {
                Thread uploadThread = new Thread(new StepUploadTask(StepCounterManager.this, names, numFiles, listener),"upload_step_data");
                uploadThread.start();
            } else  {
                isLockStepFile = false;
                mLastUploadTime = System.currentTimeMillis();
                SharedPreferences sp = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                sp.edit().putLong("KEY_UPLOAD_STEP_TIME", mLastUploadTime).commit();
                if (listener != null) {
                    listener.onUploadResult(UploadResultListener.STATUS_NO_DATA);
                }
            }
        } else {
            if (listener != null) {
                if (!isLogin) {
                    listener.onUploadResult(UploadResultListener.STATUS_NOT_LOGIN);
                } else if (isLockStepFile) {
                    listener.onUploadResult(UploadResultListener.STATUS_UPLOADING);
                } else {
                    listener.onUploadResult(UploadResultListener.STATUS_NETWORK_ERROR);
                }
            }
        }
    }

    /**
     * The first failure adds nothing; each later one adds an hour to mLastRetryTime, which
     * processSteps adds to the upload interval. Example: after three failures, the next automatic
     * upload waits three days plus two hours.
     */
    final void retry(){
        if(++mRetryNum> 1) {
            /**
             * 累计重传两次失败，延迟1小时重试 
             */
            mLastRetryTime += 60 * 60 * 1000;
        }
    }

    /**
     * Reads today's comma-separated half-hour counts into a list of CURRENT_DAY_ITEMS values. A
     * missing or empty file gives all zeros. A shorter list is padded by repeating its last value,
     * so "10,20" becomes 10, 20, 20 and so on. Entries that fail to parse are skipped.
     */
    public List<Integer> getCurrentDayStepList() {
        String records = StorageUtils.getStringFromFile(PedometerFileManager.getPedometerFileManager().getStepFileByName("current_day"));
        List<Integer> result = new ArrayList<Integer>();
        if (TextUtils.isEmpty(records)) {
            for (int i = 0; i < CURRENT_DAY_ITEMS; i++) {
                result.add(0);
            }
        } else {
            String[] array = records.split(",");
            if (array == null) {
                for (int i = 0; i < CURRENT_DAY_ITEMS; i++) {
                    result.add(0);
                }
            } else if (array.length < CURRENT_DAY_ITEMS) {
                for (String s : array) {
                    try {
                        result.add(Integer.parseInt(s));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                int lastElement;
                if (result.size() != 0) {
                    lastElement = result.get(result.size() - 1);
                } else {
                    lastElement = 0;
                }
                while (result.size() < CURRENT_DAY_ITEMS) {
					result.add(lastElement);
                }
            } else if (array.length > CURRENT_DAY_ITEMS) {
                while (result.size() > CURRENT_DAY_ITEMS) {
                    result.remove(result.size() - 1);
                }
            } else {
                for (String s : array) {
                    try {
                        result.add(Integer.parseInt(s));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Writes mCurrentStep into the slot for the current half hour, only ever raising it. It then
     * makes the list non-decreasing by carrying each earlier maximum forward, so 5,3,8 becomes
     * 5,5,8, and saves the list as one comma-separated line.
     */
    private void updateCurrentDayStep() {
        if (mCurrentDayList != null) {
            Calendar currentCalendar = Calendar.getInstance();
            // The trailing * 30 / 30 leaves the value unchanged, so the index is hour * 2 plus
            // minute / 30 in integer division; at 13:45 that is 26 + 1 = 27.
            int index = currentCalendar.get(Calendar.HOUR_OF_DAY) * 2
                    + currentCalendar.get(Calendar.MINUTE) / 30
                            * 30
                            / 30;
            if (index < mCurrentDayList.size() && mCurrentDayList.get(index) < mCurrentStep) {
                mCurrentDayList.set(index, mCurrentStep);
            }
            int previous = -1;
            if (mCurrentDayList.size() > 0) {
                previous = mCurrentDayList.get(0);
            }
            for (int i = 1; i < mCurrentDayList.size(); i++) {
                int val = mCurrentDayList.get(i);
                if (val < previous) {
                    mCurrentDayList.set(i, previous);
                } else {
                    previous = val;
                }
            }
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mCurrentDayList.size(); i++) {
                buffer.append(mCurrentDayList.get(i));
                if (i < mCurrentDayList.size() - 1) {
                    buffer.append(",");
                }
            }
            String result = buffer.toString();
            PedometerFileManager.getPedometerFileManager().writeDailyStepData2File(result);
        }
    }

    /**
     * Trims a list treated as newest first: entries dated after now are dropped from the front,
     * and entries older than one month ago from the back. Returns true when anything was removed.
     * Only the ends are checked, so an out-of-range entry in the middle stays.
     */
    private boolean adjustData(List<StepData> stepList) {
        boolean isStep = false;
        if (stepList.size() != 0) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);
            while (stepList.size() > 0 && stepList.get(0).date > System.currentTimeMillis()) {
                isStep = true;
                stepList.remove(0);
            }
            while (stepList.size() > 0 && stepList.get(stepList.size() - 1).date < c.getTimeInMillis()) {
                isStep = true;
                stepList.remove(stepList.size() - 1);
            }
        }
        return isStep;
    }

    /**
     * Returns the trimmed daily list with today's entry reconciled against the live count, the
     * larger value winning. When the live count is higher, the entry is raised and its distance
     * and calories recomputed. When the file is higher, mCurrentStep adopts it, saves it and
     * broadcasts it as the offset. An empty list gets a single entry for now.
     */
    public List<StepData> getDailyStepListFromLocal() {
        List<StepData> stepList = PedometerFileManager.getPedometerFileManager().getDailyStepList();
        adjustData(stepList);
        
        if (stepList.size() > 0) {
            if (DateTimeUtils.isCurrentDay(stepList.get(0).date)) {
                if (stepList.get(0).step < mCurrentStep) {
					stepList.get(0).step = mCurrentStep;
                    resetCurrentDayStepData(stepList.get(0));
				} else if (stepList.get(0).step > mCurrentStep) {
                    synchronized (this) {
                        mCurrentStep = stepList.get(0).step;
                        setRemoteStep(mAppContext, mCurrentStep);
                        SharedPreferences sp = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("KEY_CURRENT_STEP_COUNT", mCurrentStep);
                        editor.commit();
                    }
                }
            }
        } else {
            // 都没数据，造一条
            StepData data = new StepData(System.currentTimeMillis(), mCurrentStep);
            resetCurrentDayStepData(data);
            stepList.add(data);
        }
        return stepList;
    }

    /**
     * 重新计算步数对应的距离、卡路里，以重置当日的数据
     */
    private void resetCurrentDayStepData(StepData stepData) {
        ProfileRecord record = ProfileManager.getInstance().getProfileRecord();
        // When the profile lacks weight, height or a positive age, distance and calorie are left
        // as they were.
        if (isArchivesCompleted(record)) {
            float distance = EHRToolCalculator.getKilometers(mCurrentStep, record.height, record.gender);
            int cal = EHRToolCalculator.getCalories(mCurrentStep, record.height, (int) record.weight, record.gender);
            stepData.calorie = String.valueOf(cal);
            stepData.distance = EHRToolCalculator.changeToDouble3((double) distance);
        }
    }

    /**
     * 判断个人档案是否已完成,主要依据身高、体重、年龄是否已填写 
     * @param record The profile record
     * @return Returns true if completed; Otherwise, returns false
     */
    private boolean isArchivesCompleted(ProfileRecord record) {
        if (record == null || record.weight == 0 || record.height == 0 || record.getAgeInYear() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requests recent step data for the client's current time; StepListCallback receives the
     * response together with this manager and the listener.
     */
    public void getOriginalStepList(final StepListListener listener) {
        String clientTime = DateTimeUtils.convertTime2Str(System.currentTimeMillis());
        OperationRunner runner = new OperationRunner(mAppContext);
        runner.sendOperation(new GenericJsonOperation("/robot/get_lately_steps_data/", StepListData.class, new String[] {
                "current_time", clientTime }, HttpMethod.POST, new StepListCallback(this, listener)));
    }

    /**
     * Serves today's data from the local list first when it has an entry for today. It applies the
     * same larger-wins rule as getDailyStepListFromLocal but does not recompute distance or
     * calories. Non-forced calls stop there; forced calls, and any call with no entry for today,
     * go on to the network. hasCallBack tells StepListMergeCallback whether the listener was
     * already served from cache.
     */
    public void getDailyStepListFromNet(StepListListener listener, boolean fromForce) {
        List<StepData> stepList = PedometerFileManager.getPedometerFileManager().getDailyStepList();
        adjustData(stepList);
        boolean hasCallBack = false;
        long time = System.currentTimeMillis();
        if (stepList.size() > 0 && DateTimeUtils.isCurrentDay(stepList.get(0).date)) {
            if (stepList.get(0).step < mCurrentStep) {
                stepList.get(0).step = mCurrentStep;
            } else if (stepList.get(0).step > mCurrentStep) {
                synchronized (this) {
                    mCurrentStep = stepList.get(0).step;
                    setRemoteStep(mAppContext, mCurrentStep);
                    SharedPreferences sp = mAppContext.getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("KEY_CURRENT_STEP_COUNT", mCurrentStep);
                    editor.commit();
                }
            }
            if (listener != null) {
                listener.onGrabStepList(true, stepList);
                hasCallBack = true;
            }
            // 非强制，就获取一次本地，不往下走了
            if (!fromForce) {
                return;
            }
        }
        String clientTime = DateTimeUtils.convertTime2Str(time);
        OperationRunner runner = new OperationRunner(mAppContext);
        runner.sendOperation(new GenericJsonOperation("/robot/get_lately_steps_data/", StepListData.class, new String[] {
                "current_time", clientTime }, HttpMethod.POST, new StepListMergeCallback(this, listener, stepList, hasCallBack)));
    }

    public void getDailyStepListFromNetIfNeed(StepListListener listener) {
       getDailyStepListFromNet(listener, false);
    }

    /**
     * Converts one step file of "@"-separated time#steps records into a JSON array string; for
     * example, "a#10@b#25" gives [{"time":"a","steps":10},{"time":"b","steps":25}]. Records
     * without exactly one # or with a non-numeric count are skipped, and an empty file yields
     * "[]".
     */
    String transformData(String fileName) {
        File file = PedometerFileManager.getPedometerFileManager().getStepFileByName(fileName);
        String result = StorageUtils.getStringFromFile(file);
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(result)) {
            String[] strs = result.split("@");
            for (String s : strs) {
                String[] ss = s.split("#");
                if (ss.length == 2) {
                    JSONObject o = new JSONObject();
                    try {
                        o.put("time", ss[0]);
                        o.put("steps", Integer.parseInt(ss[1]));

                        array.put(o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return array.toString();
    }

    /**
     * Handles every file returned by getFileNames(2); debug builds rename each one with a
     * current-millis prefix instead of deleting it.
     */
    public void deleteRecordData() {
        String[] list = PedometerFileManager.getPedometerFileManager().getFileNames(2);
        for (String s : list) {
            // 在debug时，只把文件改名，在release时才直接删除
            if (DEBUG) {
                StorageUtils.renameFile(PedometerFileManager.getPedometerFileManager().getStepFileByName(s),
                        PedometerFileManager.getPedometerFileManager().getStepFileByName(System.currentTimeMillis() + "_" + s));
            } else {
                StorageUtils.removeFile(PedometerFileManager.getPedometerFileManager().getStepFileByName(s));
            }
        }
    }

    /**
     * Lets outside callers hold the flag that pauses rollover, file appends and uploads.
     */
    public synchronized void acquireFileLock() {
        isLockStepFile = true;
    }

    public synchronized void releaseFileLock() {
        isLockStepFile = false;
    }
    
    /**
     * Uses the same parsing as the single-file overload, joining the records of all named files
     * into one array; a null array gives "[]".
     */
    public String transformData(String[] names) {
        JSONArray array = new JSONArray();
        if (names != null) {
            for(String fileName : names) {
                File file = PedometerFileManager.getPedometerFileManager().getStepFileByName(fileName);
                String result = StorageUtils.getStringFromFile(file);
                if (!TextUtils.isEmpty(result)) {
                    String[] strs = result.split("@");
                    for (String s : strs) {
                        String[] ss = s.split("#");
                        if (ss.length == 2) {
                            JSONObject o = new JSONObject();
                            try {
                                o.put("time", ss[0]);
                                o.put("steps", Integer.parseInt(ss[1]));
                                
                                array.put(o);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return array.toString();
    }

    /**
     * Runs the rollover check first, so a read after midnight returns the new day's count rather
     * than yesterday's, unless the file lock is held.
     */
    public int getCurrentStep() {
        checkDataToday(mAppContext);
        return mCurrentStep;
    }

}

/*
 * Measures the accelerometer's real event rate while the screen is off and caches it in default
 * shared preferences under one key. startChecker either reports a cached rate straight to the
 * callback or registers RateSensorListener. That listener fills the package-private timing fields
 * and, after the measuring window, calls getAverage, stores the result and calls back. A stored
 * value is either -1, meaning no usable result, or an average gap in milliseconds. releaseChecker
 * unregisters the listener and drops the callback.
 */
package me.garsavio.pedometerservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;

import me.garsavio.pedometerservice.tracker.DebugLogger;
import me.garsavio.pedometerservice.log.Logger;

public class ScreenOffRateChecker {

    /**
     * Config.
     */
    private static final boolean LOGS_DEBUG = true;
    public static final long MAX_SLOW = 62;

    /**
     * Result callback.
     */
    SensorRateCallback mSensorRateCallback;

    /**
     * 计时器、检测结果等数据.
     */
    long mStartTime; // Start of the check period.
    long mDelayTime; // Start of the ignored warm-up period.
    /**
     * Counts events that reached the end of onSensorChanged; it is only written to logs.
     */
    long mSensorNum;
    long mLogTime; // Time of the last sample.
    /**
     * Gaps in milliseconds between successive post-warm-up events; resetValues replaces the list
     * with a new one rather than clearing it.
     */
    ArrayList<Long> mLogValues = new ArrayList<>();
    private static final long CHECK_TIME = 5 * 1000; // Check duration: 5 sec.
    private static final long DELAY_TIME = 1 * 1000; // Ignore duration: 1 sec.

    /**
     * Sensor manager.
     */
    SensorManager mSensorManager;
    private Sensor mSensor;
    private final Context mContext;
    /**
     * A single listener instance lives as long as the checker, so the same object is passed to
     * both registerListener and unregisterListener.
     */
    final SensorEventListener mSensorEventListener = new RateSensorListener(this);
    SharedPreferences mSharedPreferences;


    public ScreenOffRateChecker(Context context) {
        mContext = context.getApplicationContext();
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public long getScreenOffRate() {
        // Returns -1 when nothing is stored or the stored measurement failed, otherwise the cached
        // average gap in milliseconds.
        return isHasData() && mSharedPreferences != null
                ? mSharedPreferences.getLong("me.garsavio.pedometer.prefs_consts.lock_screen_accelerate_rate_prefs", -1)
                : -1;
    }

    /**
     * 停止传感器频率检测.
     */
    public void releaseChecker() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
        mSensorRateCallback = null;
        showLogs("");
    }

    /**
     * 开始传感器频率检测.
     */
    public void startChecker(SensorRateCallback sensorRateCallback) {
        mSensorRateCallback = sensorRateCallback;

        // 初始化：1. 访问缓存的频率结果.
        //        2. 开始检测.
        if (isHasData()) { // 访问缓存
            if (mSharedPreferences == null) {
                mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            }
            long rate = mSharedPreferences.getLong("me.garsavio.pedometer.prefs_consts.lock_screen_accelerate_rate_prefs", -1L);
            if (rate >= 0) {
                if (mSensorRateCallback != null) {
                    showLogs("" + rate + "");
                    mSensorRateCallback.onRateMeasured(rate);
                }
                showLogs("" + rate + "");
                return;
            }
        }

        // If the manager or sensor is missing, they are fetched again, but no measurement starts
        // in this call; a further startChecker call is needed.
        if (mSensorManager == null || mSensor == null) {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else if (PedometerUtils.isScreenOn(mContext)) {
            showLogs("错误: ScreenOffRateChecker - 必须在屏幕关闭时进行检测");
        } else {
            showLogs("锁屏频率检测开始.");
            resetValues();
            try {
                // The third argument is the sampling period in microseconds, asking for one event
                // about every 50 ms; the delivered rate can differ, and that difference is what
                // this checker measures.
                mSensorManager.registerListener(mSensorEventListener, mSensor, 50000);
            } catch (Throwable t) {
                showLogs("");
            }
        }
    }

    private boolean isHasData() {
        // A stored -1 counts as no data, so a failed measurement leads to a fresh run on the next
        // start instead of a cached report.
        return mSharedPreferences != null
                && mSharedPreferences.contains("me.garsavio.pedometer.prefs_consts.lock_screen_accelerate_rate_prefs")
                && mSharedPreferences.getLong("me.garsavio.pedometer.prefs_consts.lock_screen_accelerate_rate_prefs", -1) != -1L;
    }

    final void resetValues() {
        mStartTime = 0;
        mSensorNum = 0;
        mDelayTime = 0;
        mLogTime = 0;
        mLogValues = new ArrayList<>();
    }

    /**
     * Returns a trimmed mean of the gaps, or -1 when the list is null or empty or no gap survives
     * trimming. It sorts the list in place, drops the largest fifth, then skips gaps under 10 ms.
     * Example: gaps 20, 21, 20, 60, 22 sort to 20, 20, 21, 22, 60; num is 1, so 60 is dropped, and
     * the mean is 83 / 4 = 20 with integer division.
     */
    final long getAverage(ArrayList<Long> values) {
        long rate = -1;

        if (values != null && !values.isEmpty()) {
            Collections.sort(values);

            ArrayList<Long> nValues = new ArrayList<>();
            // With integer division, fewer than five values gives num 0, so no outlier is dropped.
            int num = values.size() / 5;
            if (values.size() == num) {
                return -1L;
            } else {
                for (int i = 0; i < values.size() - num; i++) {
                    if (values.get(i) >= 10) { // Requirement >= 10 ms.
                        nValues.add(values.get(i));
                    }
                }
            }

            if (nValues.isEmpty() || nValues.size() == 0) {
                return -1L;
            }

            long average = 0;
            for (int i = 0; i < nValues.size(); i++) {
                average += nValues.get(i);
            }
            rate = average / nValues.size();

            String logs = "" + average + "" + nValues.size() + "" + rate;
            showLogs(logs);
            DebugLogger.getInstance().trace(logs);

            logs = "";
            for (int i = 0; i < nValues.size(); i++) {
                logs += nValues.get(i).toString() + " ";
            }
            DebugLogger.getInstance().trace(logs);
            return rate;
        }

        return rate;
    }

    static void showLogs(String logs) {
        if (LOGS_DEBUG) {
            Logger.log(ScreenOffRateChecker.class.getSimpleName(), logs);
        }
    }

    /**
     * Inner class.
     *
     */
    public interface SensorRateCallback {
        void onRateMeasured(long sensorRate);
    }
}

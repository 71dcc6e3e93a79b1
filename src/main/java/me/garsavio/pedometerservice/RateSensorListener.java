/*
 * Measures how often the accelerometer actually delivers events, by timing the gaps between
 * callbacks and saving the averaged gap to the checker's preferences. All timing state lives in
 * the shared ScreenOffRateChecker fields, which this listener reads and updates on each event. The
 * checker resets those fields before registering the listener. A run spans about one ignored
 * second plus five measured seconds. The listener then reports the result, unregisters itself
 * through the checker and clears the state.
 */
package me.garsavio.pedometerservice;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class RateSensorListener implements SensorEventListener {

    final ScreenOffRateChecker checker;

    RateSensorListener(ScreenOffRateChecker checker) {
        this.checker = checker;
    }

    /**
     * 更新频率的测量逻辑：
     *      1. 开始测量后，忽略前1秒的数据；
     *      2. 记录每两次回调之间的间隔；
     *      3. 5秒后计算平均间隔，保存并回调结果；
     *      4. 最后，注销监听，并重置数据.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The first event after a reset starts the warm-up clock, because resetValues sets every
        // timestamp back to zero.
        if (checker.mDelayTime == 0) {
            checker.mDelayTime = System.currentTimeMillis();
        }
        // Ignore the measured value in first second.
        if (System.currentTimeMillis() - checker.mDelayTime < 1000L) {
            return;
        }

        if (checker.mStartTime == 0) {
            checker.mStartTime = System.currentTimeMillis();
        }

        // Log for each loop, and calculate.
        if (checker.mLogTime == 0) {
            checker.mLogTime = System.currentTimeMillis();
        } else {
            checker.mLogValues.add(System.currentTimeMillis() - checker.mLogTime);
            checker.mLogTime = System.currentTimeMillis();
        }

        // Calculate the rate after checking time (5 sec).
        if (System.currentTimeMillis() - checker.mStartTime >= 5000L) {
            ScreenOffRateChecker.showLogs("" + (System.currentTimeMillis() - checker.mStartTime)
                    + "" + checker.mSensorNum);
            long nRate = checker.getAverage(checker.mLogValues);
            checker.mSharedPreferences.edit().putLong("me.garsavio.pedometer.prefs_consts.lock_screen_accelerate_rate_prefs", nRate).apply();
            if (checker.mSensorRateCallback != null) {
                checker.mSensorRateCallback.onRateMeasured(nRate);
            }

            if (checker.mSensorManager != null) {
                checker.mSensorManager.unregisterListener(checker.mSensorEventListener);
            }
            // Zeroing the timers means a later registration measures from scratch instead of
            // continuing the old window.
            checker.resetValues();
        }

        checker.mSensorNum++;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}

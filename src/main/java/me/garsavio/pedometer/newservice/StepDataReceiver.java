/*
 * Receives this app's own step broadcasts, saves the reported value as today's step record through
 * StepCounterManager and, during sleep hours, logs shake records. onReceive drops any intent whose
 * explicit package is not this app's, then doAfterBroadcast picks a branch by action. Each of the
 * two sensor actions records a non-negative value, the time-change action only logs, and any other
 * action tries to start the pedometer service. mLastSleepTime lives on the instance, so the
 * one-minute shake window holds only while the same receiver object keeps receiving.
 */
package me.garsavio.pedometer.newservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometerservice.PedometerUtils;

public class StepDataReceiver extends BroadcastReceiver {

    private static final double THRESHOLD_MOTION = 0.45;

    private long mLastSleepTime = 0;
    private int mCYStepCounterSensorValue = 0;
    private int mCYAccelerateSensorValue = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no package set also fails this check, because the app's own package name
        // is never null.
        if (intent == null || context == null || !TextUtils.equals(intent.getPackage(), context.getPackageName())) {
            return;
        }
        showLogs("Intent: " + intent.getAction());
        doAfterBroadcast(context, intent);
    }

    private void doAfterBroadcast(Context context, Intent intent) {
        final String action = intent.getAction();
        switch (action) {
            case "me.garsavio.pedometer.accelerate_sensor_value_filter":
                // A missing extra yields -1, which skips recording and only logs.
                mCYAccelerateSensorValue = intent.getIntExtra("me.garsavio.pedometer.cy_accelerate_sensor_value_extra", -1);

                if (mCYAccelerateSensorValue >= 0) {
                    // 记录当前天的步数
                    StepCounterManager.sharedInstance().setRecordStep(context, mCYAccelerateSensorValue);
                    recordSleepShake();
                }
                showLogs("当前步数: " + mCYAccelerateSensorValue);
                break;
            case "me.garsavio.pedometer.step_counter_sensor_value_filter":
                // This action carries its value under a different extra key than the accelerometer
                // action, so senders must use the matching key.
                mCYStepCounterSensorValue = intent.getIntExtra("intent_consts.cy_step_sensor_value_extra", -1);

                if (mCYStepCounterSensorValue >= 0) {
                    // 记录当前天的步数
                    StepCounterManager.sharedInstance().setRecordStep(context, mCYStepCounterSensorValue);
                    recordSleepShake();
                }
                showLogs("当前步数: " + mCYStepCounterSensorValue);
                break;
            case "me.garsavio.pedometer.time_change_filter":
                showLogs("Intent: " + action);

                break;
            default:
                // Unlisted actions record nothing and only try to start the service.
                PedometerUtils.tryStartService(context);
                break;
        }
    }

    private void showLogs(String msg) {
    }

    private void recordSleepShake() {
        if (SleepDataManager.sharedInstance().isSleepTime()) {
            // 记录摇晃
            long now = System.currentTimeMillis();
            // 一分钟内算同一次摇晃.
            if (now - mLastSleepTime > 60 * 1000) {
                // Because mLastSleepTime starts at 0, the first shake in sleep time always
                // records. After a record at t=0 s, a shake at t=30 s is dropped, and one at t=61
                // s records and restarts the window.
                SleepDataManager.sharedInstance().addShakeRecord((float) THRESHOLD_MOTION);
                mLastSleepTime = System.currentTimeMillis();
            }
        }
    }
}

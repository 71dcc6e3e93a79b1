/*
 * Receiver registered by PedometerCounterService for screen-on, screen-off and a custom
 * time-change action. It drives the service's sensor switching, wake-lock handling and state
 * saving.
 */
package me.garsavio.pedometerservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {

    final PedometerCounterService service;

    ScreenStateReceiver(PedometerCounterService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        // A time change reapplies the sensor setup for the current screen state and returns before
        // any state is saved or broadcast.
        if (intent.getAction().equals("me.garsavio.pedometer.time_change_filter")) {
            // 时间修改时, 重新注册传感器
            service.showLogs("时间修改时, 注册传感器");
            if (service.mIsScreenOn) {
                service.switchScreenOnSensor();
            } else {
                service.switchScreenOffSensor();
            }
            return;
        }

        service.showLogs("Intent: " + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            service.showLogs("");
            service.doInScreenOn(context);
            // The flag is updated after doInScreenOn, so during the do-methods mIsScreenOn still
            // holds the previous state.
            service.mIsScreenOn = true;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            service.showLogs("");
            service.doInScreenOff(context);
            service.mIsScreenOn = false;
        }

        // Every action other than the time change, including screen on and off, ends by saving
        // state and broadcasting values.
        if (service.mStepDataManager != null) {
            service.mStepDataManager.saveState();
            service.mStepDataManager.broadcastValues();
        }
    }
}

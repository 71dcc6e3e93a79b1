/*
 * Reacts to screen and sensor-stop broadcasts on behalf of PedometerService. Screen on records 1
 * and screen off records 0 with SleepDataManager. On screen on, the factory is also asked again,
 * and the algorithm is replaced if its choice changed. A sensor-stop broadcast destroys the
 * current algorithm and falls back to getGarsavioPedometer.
 */
package me.garsavio.pedometer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.pedometer.core.PedometerBase;
import me.garsavio.pedometer.algorithm.PedometerFactory;
import me.garsavio.pedometer.file.SleepDataManager;

final class ScreenStateReceiver extends BroadcastReceiver {
    final PedometerService pedometerService;

    ScreenStateReceiver(PedometerService service) {
        this.pedometerService = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PedometerService.DEBUG) {
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            SleepDataManager.sharedInstance().addScreenRecord(1);
            if (pedometerService.mPedometer != null) {
                final PedometerBase ped = PedometerFactory.getPedometer(context);
                // Replaces the algorithm only when the new object is not an instance of the
                // current class. The old one is destroyed before the new one is created, so two
                // never run at once.
                if (ped != null && !pedometerService.mPedometer.getClass().isInstance(ped)) {
                    pedometerService.mPedometer.onDestroy();
                    pedometerService.mPedometer = ped;
                    pedometerService.mPedometer.onCreate();
                }
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            SleepDataManager.sharedInstance().addScreenRecord(0);
        } else if ("me.garsavio.GarsavioIntent.ACTION_STEP_COUNTER_SENSOR_STOP".equals(action)) {
            if (pedometerService.mPedometer != null) {
                // The fallback is created even when no algorithm was running before.
                pedometerService.mPedometer.onDestroy();
            }
            pedometerService.mPedometer = PedometerFactory.getGarsavioPedometer();
            pedometerService.mPedometer.onCreate();

        }
    }
}

/*
 * Keeps one process-wide manager that registers a single StepDataReceiver on the application
 * context for the step-counter, accelerometer and time-change actions. startService registers that
 * receiver, hands a StepReceiverCallback to StepDataReceiverRegistry so the service side can
 * request registration again, and then tries to start the service. The auto variants first store
 * the auto-start preference, then start or stop the service; stopping leaves the receiver
 * registered.
 */
package me.garsavio.pedometer.newservice;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;

import me.garsavio.pedometerservice.PedometerPrefs;
import me.garsavio.pedometerservice.PedometerUtils;
import me.garsavio.pedometerservice.StepDataReceiverRegistry;

public class StepReceiverManager {

    private static final String TAG = "DEBUG-WCL: " + StepReceiverManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in registerStepDataReceiver sees a receiver set by
     * another thread. The field is never cleared here, so registration happens at most once per
     * process however often startService runs.
     */
    private volatile StepDataReceiver mStepDataReceiver;
    private static volatile StepReceiverManager sManager;
    private Context mContext;

    public static void startService(@NonNull Context context) {
        StepReceiverManager.getInstance(context).registerStepDataReceiver();
        // The callback goes through getInstance, so a later request from the registry hits the
        // same null check and does not register a second receiver.
        StepDataReceiverRegistry.getInstance().registerStepDataReceiver(new StepReceiverCallback(context));
        PedometerUtils.tryStartService(context);
    }

    public static void startAutoService(@NonNull Context context) {
        // The preference is written before starting, so whatever reads it during service start
        // already sees auto-start enabled.
        PedometerPrefs.setAutoStartService(context, true);
        startService(context);
    }

    public static void stopAutoService(@NonNull Context context) {
        PedometerPrefs.setAutoStartService(context, false);
        PedometerUtils.tryStopService(context);
    }

    private StepReceiverManager(Context context) {
        // The application context is kept so the singleton holds no activity or service.
        mContext = context.getApplicationContext();
    }

    public void registerStepDataReceiver() {
        if (mStepDataReceiver == null) {
            synchronized (this) {
                if (mStepDataReceiver == null) {
                    mStepDataReceiver = new StepDataReceiver();
                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("me.garsavio.pedometer.step_counter_sensor_value_filter");
                    intentFilter.addAction("me.garsavio.pedometer.accelerate_sensor_value_filter");
                    intentFilter.addAction("me.garsavio.pedometer.time_change_filter");

                    // On Android 13 and later the receiver is registered as not exported, so only
                    // broadcasts from this app reach it; earlier versions have no such flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mContext.registerReceiver(mStepDataReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        mContext.registerReceiver(mStepDataReceiver, intentFilter);
                    }
                }
            }
        }
    }

    /**
     * Only the first caller's context is used; later calls ignore their argument and return the
     * same manager.
     */
    public static StepReceiverManager getInstance(Context context) {
        if (sManager == null) {
            synchronized (StepReceiverManager.class) {
                if (sManager == null) {
                    sManager = new StepReceiverManager(context);
                }
            }
        }

        return sManager;
    }

}

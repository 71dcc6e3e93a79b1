/*
 * Turns the platform step-counter sensor into callbacks for a single listener. start stores the
 * callback and registers StepSensorRelay in normal mode. The relay feeds each reading into
 * handleStepCount, which passes the raw total on and then reports the rise since the previous
 * reading. One shared instance keeps the lastStepCount baseline and the batchMode flag across
 * start, registerSensor and stop.
 */
package me.garsavio.pedometerservice.sensor2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import me.garsavio.pedometerservice.log.Logger;

public class StepCounterSensorController {

    private static StepCounterSensorController INSTANCE;
    private final Context context;
    private SensorManager sensorManager;
    private Sensor stepSensor;
    /**
     * Last total above 5 that was seen; 0 means there is no baseline yet.
     */
    private int lastStepCount;
    private StepCounterSensorCallback listener;
    /**
     * Cleared for good the first time a batched registration is refused.
     */
    private boolean batchMode = true;

    private final SensorEventListener sensorEventListener = new StepSensorRelay(this);

    private StepCounterSensorController(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the application context for the instance; later arguments
     * are ignored.
     */
    public static StepCounterSensorController getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new StepCounterSensorController(context);
        }
        return INSTANCE;
    }

    /**
     * Every reading under 10000000 reaches onStepCountChanged, but only totals above 5 move the
     * baseline. The first such total reports a delta of 0. After that, 100 then 103 reports 3, and
     * a drop from 103 to 40 reports nothing but makes 40 the new baseline.
     */
    void handleStepCount(int stepCount) {
        // 忽略大于等于10000000的读数
        if (stepCount >= 10000000) {
            return;
        }
        //更新步数
        if (listener != null) {
            listener.onStepCountChanged(stepCount);
        }

        //计算步数增量
        if (stepCount > 5) {
            // 首次读数只作为基准，增量为0
            if (lastStepCount == 0) {
                lastStepCount = stepCount;
                notifyStepDelta(0);
            } else {
                if (stepCount > lastStepCount) {
                    notifyStepDelta(stepCount - lastStepCount);
                }
                lastStepCount = stepCount;
            }
        }
    }

    private static void logMessage(final String message) {
        Logger.log(StepCounterSensorController.class.getSimpleName(), message);
    }

    private void notifyStepDelta(int delta) {
        if (listener != null) {
            listener.onStepIncrement(delta);
        }
    }

    /**
     * Unregisters the relay and drops the callback. lastStepCount is kept, so after a later start
     * readings are measured against the old baseline.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (listener != null) {
            listener = null;
        }
        this.logMessage("取消计步传感器");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void registerSensor(int type) {
        if (this.sensorManager == null) {
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        }

        try {
            // Removes any earlier registration first, so switching mode leaves the relay
            // registered once; a type other than 0 or 1 ends with nothing registered.
            this.sensorManager.unregisterListener(this.sensorEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type == 0) {
            this.logMessage("使用传感器正常模式");
            try {
                sensorManager.registerListener(this.sensorEventListener, stepSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Throwable throwable) {
                this.logMessage("注册传感器崩溃");
            }
        } else if (type == 1) {
            try {
                // Asks for batched delivery with a maximum report latency of 10000000
                // microseconds; the && skips this attempt once batchMode is false.
                this.batchMode = this.batchMode && this.sensorManager.registerListener(this.sensorEventListener,
                        this.stepSensor, SensorManager.SENSOR_DELAY_NORMAL, 10000000);
            } catch (Throwable throwable) {
                this.logMessage("注册传感器崩溃");
            }
            if (!this.batchMode) {
                this.logMessage("不支持传感器批次模式");
                try {
                    this.sensorManager.registerListener(this.sensorEventListener, this.stepSensor,
                            SensorManager.SENSOR_DELAY_NORMAL);
                } catch (Throwable throwable) {
                    this.logMessage("注册传感器崩溃");
                }
            } else {
                this.logMessage("使用传感器批次模式");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void start(StepCounterSensorCallback callback) {
        this.logMessage("启动计步传感器");
        this.listener = callback;
        // Fetches the manager and sensor even if they are already set, then registers in normal
        // mode.
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        registerSensor(0);
    }
}

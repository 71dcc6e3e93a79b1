/*
 * Counts steps with the platform step-counter sensor, which it registers in onCreate and
 * unregisters in onDestroy. Each reading is a running total, so the gap from the previous reading
 * becomes that many single-step records in StepCounterManager. During sleep time a shake record is
 * added at most once a minute whenever steps increase.
 */
package me.garsavio.pedometer.algorithm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.PedoUtil;
import me.garsavio.pedometer.core.PedometerBase;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.sensor.MotionSensorManager;

public final class NativePedometer extends PedometerBase implements SensorEventListener
{
    private static final String TAG = "NativePedometer";
    private static final boolean DEBUG = AppConfig.DEBUG & true;
    
    private boolean isStop;
    /**
     * The last total seen; 0 means there is no baseline yet.
     */
    private int mCurrentStep;
    private long mLastSleepTime;
    private Context mAppContext;
    
    public NativePedometer()
    {
        super();
        
        mLastSleepTime = 0;
    }

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onCreate() {
		
		mAppContext = GarsavioApp.getAppContext();
		SensorManager sensorManager = (SensorManager) mAppContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestroy() {
		SensorManager sensorManager = (SensorManager) mAppContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this);

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

        // The step counter sensor reports its running total as a float in values[0].
        int step = (int) event.values[0];

        // A zero total clears the baseline, so the reading falls into the next branch and becomes
        // the new baseline.
        if (step == 0) {
            if (DEBUG) {
                PedoUtil.writeData("native pedo 1 step=" + step + "  currentStep=" + mCurrentStep);
            }
            mCurrentStep = 0;
        }
        // The first reading only sets the baseline, so steps counted before registration are not
        // recorded; a first event of 1200 stores 1200, and a next event of 1205 adds five records.
        if (mCurrentStep == 0) {
            if (DEBUG) {
                PedoUtil.writeData("native pedo 2 step=" + step + "  currentStep=" + mCurrentStep);
            }
            mCurrentStep = step;
        } else {

            StepCounterManager counter = StepCounterManager.sharedInstance();
            // If the total drops, countStep is negative: the loop adds nothing and the baseline
            // moves down to the new total.
            int countStep = step - mCurrentStep;

            if (DEBUG && countStep > 30) {
                PedoUtil.writeData("native pedo 3 step=" + step + "  currentStep=" + mCurrentStep);
            }

            for (int i = 0; i < countStep; i++) {
                counter.addRecordStep(mAppContext);
            }

            if (step - mCurrentStep > 0) {
                recordShake();
            }

            mCurrentStep = step;
        }

	}

	/**
	 * The first call in sleep time always records, since mLastSleepTime starts at 0. After that
	 * there is one record per 60000 ms, and the value stored is the configured motion threshold,
	 * not a measured magnitude.
	 */
	private void recordShake() {
        if (SleepDataManager.sharedInstance().isSleepTime()) {

            long currentTime = System.currentTimeMillis();

            if (currentTime - mLastSleepTime > 60000) {
                SleepDataManager.sharedInstance().addShakeRecord(
                        (float) MotionSensorManager.getSensorParam().getThresholdMotion());
                mLastSleepTime = System.currentTimeMillis();
            }
        }
    }

}

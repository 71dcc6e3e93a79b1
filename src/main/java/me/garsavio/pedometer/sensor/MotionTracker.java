/*
 * Routes each accelerometer event through LowPassFilter into StepDetector and receives its step
 * callbacks, writing each step to StepCounterManager and a shake record at most once a minute
 * during sleep time. It also watches for stillness and calls setSleepy on PedometerService once
 * still samples have run unbroken for more than 10 seconds.
 */
package me.garsavio.pedometer.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.algorithm.LowPassFilter;
import me.garsavio.pedometer.algorithm.StepDetector;
import me.garsavio.pedometer.algorithm.StepPeak;
import me.garsavio.pedometer.file.SleepDataManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.service.PedometerService;

public final class MotionTracker implements SensorEventListener, StepDetector.StepListener {

    private StepDetector mPedometer;
    private LowPassFilter mFilter;

    private static MotionTracker sInstance = null;

    private float[] mValues = new float[3];

    private long _startOfTime;

    private static final String TAG = "MotionTracker";

    private static final boolean DEBUG = AppConfig.DEBUG & false;

    private long mLastSleepTime = 0;

    private long firstNoMovementTime_ = 0;
    private int frameCountForNoMovement_ = 0;

    public static MotionTracker getInstance() {
        if (sInstance == null) {
            sInstance = new MotionTracker();
        }
        return sInstance;
    }

    public MotionTracker() {
        mPedometer = new StepDetector();
        mPedometer.setStepListener(this);
        mFilter = new LowPassFilter();
    }

    @Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	    pushEvent(event);
	    // Any moving sample resets the run, and the first still sample of a run stores its start
	    // time.
	    if (MotionSensorManager.isNoMovement(event.values)) {
	        long currentTime = System.currentTimeMillis();
	        if (frameCountForNoMovement_ == 0) {
	            firstNoMovementTime_ = currentTime;
	        }

	        frameCountForNoMovement_ += 1;

	        // Still samples from 0 ms to 10001 ms trigger setSleepy; the count is reset, so the
	        // next still sample starts a new 10-second window.
	        if (currentTime - firstNoMovementTime_ > 10000) {
                frameCountForNoMovement_ = 0;
                PedometerService.getInstance().setSleepy();
	        }
	    } else {
	        frameCountForNoMovement_ = 0;
	    }
	}
	
	/**
	 * Event timestamps are in nanoseconds and are made into milliseconds from the first event, the
	 * unit LowPassFilter's frame-rate estimate expects. mValues refers to the event's array so
	 * that recordShake can read it later.
	 */
	public void pushEvent(SensorEvent event) {
	    mValues = event.values;
	    long nowOfTime = event.timestamp / 1000000L;
	    // Zero means no origin yet, so the first event's time becomes zero.
	    if (_startOfTime == 0L)
            _startOfTime = nowOfTime;
        nowOfTime -= _startOfTime;

        mFilter.filter(nowOfTime, mValues[0], mValues[1], mValues[2]);
        // Only the filtered, baseline-removed norm reaches the detector, and the axis arguments
        // are passed as 0.
        mPedometer.onAccelerometerChanged(nowOfTime, 0, 0, 0,
                (float) mFilter.getNorm());
	}

    /**
     * During sleep time this records, at most once per 60000 ms, how far the last raw sample's
     * magnitude is from gravity.
     */
    private void recordShake() {
        if (SleepDataManager.sharedInstance().isSleepTime()) {

            long currentTime = System.currentTimeMillis();

            if (currentTime - mLastSleepTime > 60000) {

                float norm = (float) Math.sqrt(mValues[0] * mValues[0] + mValues[1]
                        * mValues[1] + mValues[2] * mValues[2]);
                SleepDataManager.sharedInstance().addShakeRecord(
                        Math.abs(norm - MotionSensorManager.getInstance().gravity()));
                mLastSleepTime = System.currentTimeMillis();
            }
        }
    }

	public void reset() {

	}

    @Override
    public void onStep(StepPeak peak, int currentStep) {
        StepCounterManager.sharedInstance().addRecordStep(GarsavioApp.getAppContext());
        recordShake();

    }
}

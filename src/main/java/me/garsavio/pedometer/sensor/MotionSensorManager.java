/*
 * A lazy process-wide singleton that keeps the gravity magnitude and its cached reciprocal, stored
 * in the "XIAOBAI_EV" preferences, along with lazily cached SensorParams. If no usable gravity is
 * stored, the constructor starts an accelerometer listener under a wake lock that feeds a
 * GravityEstimator. The first estimate that differs from the estimator's initial value is saved
 * through setGravity, and detection is then torn down. Static helpers classify a sample as moving
 * or still by comparing its magnitude with gravity.
 */
package me.garsavio.pedometer.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.pedometer.core.WakeLockManager;
import me.garsavio.pedometer.threshold.SensorParamProvider;
import me.garsavio.pedometer.threshold.SensorParams;

public final class MotionSensorManager {
    
    public static final float DEFAULT_GRAVITY = 9.812345f;
    
    private float mGravity;
    private float mGravityInv;
    private WakeLockManager mPwlForGravity;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private GravityDetectorListener mGravityDetectorListener;
    
    private int mIsWakeupAligned;
    private int isAccFrequencyChange_;
    
    private static SensorParams sSensorParameter;
    
    private static MotionSensorManager instance_ = null;
    
    /**
     * Synchronized, so only one instance is built; the first call may also start gravity
     * detection.
     */
    public static synchronized MotionSensorManager getInstance() {
        if (instance_ == null) {
            instance_ = new MotionSensorManager();
        }
        return instance_;
    }
    
    /**
     * Returns true at the first moving sample; an empty list gives false.
     */
    public static boolean isBigMotion(ArrayList<float[]> samples) {
        for (float[] values : samples) {
            if (!isNoMovement(values)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBigMotion(float[] values) {
        return !isNoMovement(values);
    }

    /**
     * A sample counts as still when its magnitude is within the motion threshold of gravity; with
     * gravity 9.81, a norm of 10.5 is still only if the threshold is above 0.69.
     */
    public static boolean isNoMovement(float[] values) {

        double norm = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2]
                * values[2]);
        
        if (Math.abs(norm - getInstance().gravity()) < getSensorParam().getThresholdMotion()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built on first use and then reused until refreshSensorPrameter replaces it.
     */
    public static SensorParams getSensorParam() {
        if (sSensorParameter == null) {
            sSensorParameter = SensorParamProvider.getSensorParameter();
        }
        
        return sSensorParameter;
    }

    public static void refreshSensorPrameter() {
        sSensorParameter = SensorParamProvider.getSensorParameter();
    }
    
    private MotionSensorManager() {
        SharedPreferences preferences = getUserPreferences();
        // Gravity is read under the key "ACC_GRAVITY", the same key that setGravity writes.
        // Keep these keys in mind when changing either side.
        mGravity = preferences.getFloat("ACC_GRAVITY", DEFAULT_GRAVITY);
        
        // Values of 1.0 or less are treated as unusable and replaced with the default.
        if (mGravity <= 1.0) {
            mGravity = DEFAULT_GRAVITY;
        }
        
        // The reciprocal is cached so LowPassFilter can multiply rather than divide on every
        // frame.
        mGravityInv = 1.0f / mGravity;
        
        // Exact float comparison: detection runs when nothing usable was stored, and also when the
        // stored value equals the default exactly.
        if (mGravity == DEFAULT_GRAVITY) {
            startDetectGravity();
        }
        
        // -1 when no value has been stored.
        mIsWakeupAligned = preferences.getInt("WAKEUP_ALIGNED", -1);
    }

    public static SharedPreferences getUserPreferences() {
        return GarsavioApp.getAppContext().getSharedPreferences("XIAOBAI_EV", 0x0);
    }

    public float gravity() {
        return mGravity;
    }
    
    public float gravityInv() {
        return mGravityInv;
    }
    
    public boolean isPartialWakeLockAcc() {
        return true;
    }
    
    public int isWakeupAligned() {
        return mIsWakeupAligned;
    }
    
    /**
     * Stored with a synchronous commit and also kept in the field.
     */
    public void setAccFrequencyChange(int frequencyChange) {
        SharedPreferences preferences = getUserPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ACC_FREQUENCY_CHANGE", frequencyChange);
        editor.commit();
        isAccFrequencyChange_ = frequencyChange;
    }
    
    /**
     * Written only to preferences; no field holds it.
     */
    public void setAccelerometerFrozen(int aFrozen) {
        SharedPreferences preferences = getUserPreferences();
        
        SharedPreferences.Editor editor = preferences.edit();
        
        editor.putInt("ACC_FROZON_ON_STANDBY", aFrozen);
        
        editor.commit();
    }
    
    /**
     * Keeps the reciprocal in step with the new value; once gravity differs from the default, the
     * detector listener ignores further events.
     */
    public void setGravity(float gravity) {
        SharedPreferences preferences = getUserPreferences();
        
        SharedPreferences.Editor editor = preferences.edit();
        
        editor.putFloat("ACC_GRAVITY", gravity);
        
        editor.commit();

        mGravity = gravity;
        mGravityInv = 1.0f / mGravity;
    }
    
    public void setWakeupAligned(int aligned) {
        SharedPreferences preferences = getUserPreferences();
        
        SharedPreferences.Editor editor = preferences.edit();
        
        editor.putInt("WAKEUP_ALIGNED", aligned);
        
        editor.commit();
        mIsWakeupAligned = aligned;
    }
    
    /**
     * Runs only if an accelerometer exists. The wake lock keeps sampling going, and 50000
     * microseconds means 20 Hz, so one 200-sample batch takes about 10 seconds.
     */
    private void startDetectGravity() {
        Context context = GarsavioApp.getAppContext();
        
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mSensor != null) {
            mPwlForGravity = new WakeLockManager("startDetectGravity");
            mPwlForGravity.acquireWakeLock(context);
            mGravityDetectorListener = new GravityDetectorListener();
            mSensorManager.registerListener(mGravityDetectorListener, mSensor, 50000);
        }
    }
    
    /**
     * Expects the fields that startDetectGravity set; the detector listener is its only caller.
     */
    private void stopDetectGravity() {
        mSensorManager.unregisterListener(mGravityDetectorListener);

        mPwlForGravity.releaseWakeLock();
        mPwlForGravity = null;
        mGravityDetectorListener = null;
    
        mSensor = null;
        mSensorManager = null;
    }
    
    public final class GravityDetectorListener implements SensorEventListener {
        
        public GravityDetectorListener() {
            mGravityDetector = new GravityEstimator();
        }
        
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Checks that gravity still equals the default, so events that arrive after a value
            // has been saved are ignored.
            if (mGravity == DEFAULT_GRAVITY) {

                mGravityDetector.pushEvent(event);
                
                // the estimator keeps its initial value until it has a stable reading
                if (mGravityDetector.gravity() != 9.812344551086426) {
                    
                    // Saving first moves mGravity off the default, and unregistering then stops
                    // further events.
                    setGravity((float) mGravityDetector.gravity());
                    stopDetectGravity();
                }
            }
        }
        
        private GravityEstimator mGravityDetector;
    }
}

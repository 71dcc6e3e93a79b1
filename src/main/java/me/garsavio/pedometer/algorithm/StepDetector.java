/*
 * Turns a stream of acceleration norm samples into a step count. Each sample enters a 9-slot
 * MinMaxQueue. When the queue's center sample is a local maximum or minimum,
 * onAccelerometerChanged filters it against thresholds from MotionSensorManager.getSensorParam(),
 * and addPeak stores or merges it in a 100-slot ring of StepPeak objects. Every newly stored UP
 * peak runs detectSteps, which walks the uncounted part of the ring and hands UP peaks to
 * onIregularStepFilter; that filter holds steps back until four arrive close together, then
 * reports them through StepListener. The lifecycle overrides register and unregister
 * mMotionTracker with the SensorManager and stop or restart the WakeupHeartbeat.
 */
package me.garsavio.pedometer.algorithm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.AppConfig;
import me.garsavio.pedometer.core.PedometerBase;
import me.garsavio.pedometer.core.WakeLockManager;
import me.garsavio.pedometer.sensor.MotionSensorManager;
import me.garsavio.pedometer.sensor.MotionTracker;
import me.garsavio.pedometer.sensor.WakeupHeartbeat;

public final class StepDetector extends PedometerBase
{

    public interface StepListener
    {

        /**
         * Called once per counted step with the running total. peak is null for the steps that are
         * released together when the walking mode switches on.
         */
        public abstract void onStep(StepPeak peak, int totoalStep);
    }

    public static final class WalkingMode
    {

        public static final int WALKING = 1;
        public static final int NON_WALKING = 2;
        /**
         * values() hands out a copy, so callers cannot change this array.
         */
        private static final int[] VALUES = { WALKING, NON_WALKING };

        private WalkingMode()
        {
        }

        public static int[] values()
        {
            return (int[]) VALUES.clone();
        }
    }

    public StepDetector()
    {
        // Peaks are preallocated and overwritten in place. The ring size 100 is also written as a
        // literal in addPeak and detectSteps.
        _peaks = new StepPeak[100];
        listener = null;
        _minMaxQueue = new MinMaxQueue(9);
        // Because this starts at zero, any first sample whose time is above 1000 triggers a reset
        // in onAccelerometerChanged.
        lastAccelerateTime = 0L;
        lastStepCount = 0;
        mDidDetectNewStep = false;
        mHeartBeatSetting = WakeupHeartbeat.getInstance();
        for (int i = 0; i < _peaks.length; i++)
        {
            _peaks[i] = new StepPeak();
        }

        reset();
    }

    public final void reset()
    {
        // A value of -1 in both positions marks an empty ring. The first peak lands at slot 0, and
        // detectSteps then starts its pairs at slots 0 and 1.
        _lastPeakPos = -1;
        _lastCountedPos = -1;
        minPeakIntervalSameStep = 200L;
        // Starting in NON_WALKING means the first steps after a reset are held back until four
        // close maxima arrive.
        _walkingMode = 2;
        _lastPeakUpTime = 0L;
        _pendingPeakNum = 0;
        _totalStep = 0;
        _minMaxQueue.reset();
    }

    public final void setStepListener(StepListener stepListener)
    {
        listener = stepListener;
    }

    public final void onAccelerometerChanged(long time, float x, float y, float z, float norm)
    {
        // A gap of more than 1000 time units between samples, in either direction, or a NaN norm
        // discards all peak and step state, including _totalStep. The sample is still added
        // afterwards.
        if (Math.abs(time - lastAccelerateTime) > 1000L || Float.isNaN(norm))
        {
            reset();
        }
        lastAccelerateTime = time;
        _minMaxQueue.addNorm(norm, time);
        // The queue reports a peak type only once it holds 9 samples, and only for its center
        // slot, so peaks are found several samples late.
        int i = _minMaxQueue.centerPeakType();
        if (i == StepPeak.PeakType.NONE)
        {
            return;
        }
        // Not null here, because any type other than NONE implies a full queue. The returned
        // Sample is the queue's own slot and is overwritten by later addNorm calls.
        MinMaxQueue.Sample sample = _minMaxQueue.centerItem();
        if (i == StepPeak.PeakType.DOWN)
        {
            lastLocalMinValue = sample.value;
            // Minima within 0.005 of zero are dropped, but lastLocalMinValue has already been
            // updated with them.
            if (sample.value < 0.005 && sample.value > -0.005)
            {
                return;
            }
        } else
        {
            float floats1;
            float thresholdWalking;
            // The rise a maximum needs depends on the current mode, which onIregularStepFilter
            // switches.
            if (_walkingMode == WalkingMode.NON_WALKING)
            {
                thresholdWalking = MotionSensorManager.getSensorParam().getThresholdNonWalking();
            } else
            {
                thresholdWalking = MotionSensorManager.getSensorParam().getThresholdWalking();
            }
            floats1 = sample.value - lastLocalMinValue;
            boolean flag;
            // A maximum passes if it reaches the peak threshold by itself, or if it rises above
            // the mode's threshold from the last minimum. For example, with peak 0.1, walking 0.2
            // and a last minimum of -0.15, a maximum of 0.08 fails the first test but its rise of
            // 0.23 passes.
            if (sample.value >= MotionSensorManager.getSensorParam().getThresholdPeak() || floats1 > thresholdWalking)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (!flag)
            {
                return;
            }
            lastLocalMaxValue = sample.value;
            // Clearing the minimum means the next maximum's rise is measured from 0 unless a new
            // minimum arrives first.
            lastLocalMinValue = 0.0F;
        }
        addPeak(sample.value, sample.time, i);
    }

    private void addPeak(float magnitude, long time, int peakType)
    {
        StepPeak stepPeak = null;
        StepPeak lastPeak = null;
        if (_lastPeakPos >= 0) {
            stepPeak = _peaks[_lastPeakPos];
            lastPeak = stepPeak;
        }

        // Consecutive maxima closer than minPeakIntervalSameStep keep only the larger one in the
        // same slot. Consecutive minima keep only the smaller one, whatever their spacing. Neither
        // case stores a new peak or runs detectSteps.
        if (lastPeak != null) {
            StepPeak lastPeakObj = lastPeak;

            if (peakType == StepPeak.PeakType.UP) {
                if (lastPeakObj.peakType == StepPeak.PeakType.UP && (time - lastPeakObj.time < minPeakIntervalSameStep)) {
                    if (magnitude > lastPeakObj.magnitude) {
                        lastPeakObj.set(time, peakType, magnitude);
                    }
                    return;
                }
            } else if (lastPeakObj.peakType == StepPeak.PeakType.DOWN) {
                if (magnitude < lastPeakObj.magnitude) {
                    lastPeakObj.set(time, peakType, magnitude);
                }
                return;
            }
        }

        // A new maximum looks back for the newest stored maximum. If that one lies within
        // TIME_INTERVAL_TWO_STEPS, its slot is reused, every peak after it is dropped, and
        // detectSteps is not run. For example, UP at 1000, DOWN at 1100, then UP at 1150: 150 <
        // 220, so the slot takes time 1150 and this magnitude, even if it is smaller, and the DOWN
        // is discarded.
        if (peakType == StepPeak.PeakType.UP && _lastPeakPos >= 0) {
            for (int i = 0; i < 100; i++) {
                int prevPeakPos = _lastPeakPos - i;
                if (prevPeakPos < 0) {
                    prevPeakPos += 100;
                }

                StepPeak prevPeakObj = _peaks[prevPeakPos];

                if (prevPeakObj.peakType == StepPeak.PeakType.UP) {
                    if (time - prevPeakObj.time < TIME_INTERVAL_TWO_STEPS) {
                        _lastPeakPos = prevPeakPos;
                        StepPeak peak = _peaks[_lastPeakPos];
                        peak.time = time;
                        peak.magnitude = magnitude;
                        peak.peakType = peakType;
                        peak.isCounted = false;

                        return;
                    }
                    // Only the newest maximum is compared; the search stops there.
                    break;
                }
            }
        }

        // Otherwise the peak takes the next slot, overwriting the oldest once the ring has
        // wrapped.
        _lastPeakPos++;
        if (_lastPeakPos >= 100) {
            _lastPeakPos -= 100;
        }

        StepPeak newPeak = _peaks[_lastPeakPos];
        newPeak.set(time, peakType, magnitude);
        newPeak.isCounted = false;

        // Only maxima trigger counting; minima wait to be paired in detectSteps.
        if (peakType == StepPeak.PeakType.UP) {
            detectSteps();
        }
    }

    private void onIregularStepFilter(StepPeak peak)
    {
        // In WALKING mode each maximum counts at once. The exception is a gap of more than 2000
        // time units since the previous maximum, which drops back to NON_WALKING with this maximum
        // as the first pending one.
        if (_walkingMode == WalkingMode.WALKING)
        {
            if (peak.time - _lastPeakUpTime > 2000L)
            {
                _pendingPeakNum = 1;
                _walkingMode = WalkingMode.NON_WALKING;
                lastStepCount = 1;
            } else
            {
                _totalStep++;
                lastStepCount++;
                if (listener != null)
                {
                    listener.onStep(peak, _totalStep);
                }
            }
        } else
        if (peak.time - _lastPeakUpTime <= 1200L)
        {
            // In NON_WALKING mode, maxima at most 1200 apart accumulate. For example, after a long
            // gap at t, maxima at t+500, t+1000 and t+1500 raise the count from 1 to 2, 3 and 4.
            _pendingPeakNum++;
            if (_pendingPeakNum >= 4)
            {
                // The count grows by one from 0 or 1, so it is exactly 4 when this fires. The loop
                // therefore reports four steps, each with a null peak.
                _walkingMode = WalkingMode.WALKING;
                int i = 0;
                do
                {
                    if (i >= _pendingPeakNum)
                    {
                        break;
                    }
                    _totalStep++;
                    if (listener != null)
                    {
                        listener.onStep(null, _totalStep);
                    }
                    i++;
                } while (true);
                lastStepCount = _pendingPeakNum;
                _pendingPeakNum = 0;
            }
        } else
        {
            // A longer gap restarts the run with this maximum as the only pending one; the earlier
            // pending maxima are not counted.
            _pendingPeakNum = 1;
            lastStepCount = 1;
        }
        // This is updated in every branch, so each gap is measured from the previous maximum,
        // whether or not it was counted.
        _lastPeakUpTime = peak.time;
    }

    public final boolean didDetectNewStep()
    {
        // Read and clear: true if any maximum reached the step filter since the last call, even
        // one still pending in NON_WALKING mode.
        boolean flag = mDidDetectNewStep;
        mDidDetectNewStep = false;
        return flag;
    }

    private void onGenerateNewStep(StepPeak peak)
    {
        mDidDetectNewStep = true;
        onIregularStepFilter(peak);
    }

    // Walks the ring buffer of peaks not yet counted and turns UP peaks into steps
    private void detectSteps()
    {
        // The end index is unwrapped by adding 100 when the counted position is ahead in the ring.
        // For example, counted 98 and last peak 1 give an end of 101.
        int i = _lastPeakPos;
        if (_lastCountedPos > _lastPeakPos)
        {
            i = _lastPeakPos + 100;
        }
        // Pairs are (j-1, j), starting just past the last counted slot. The loop stops before the
        // newest slot, so each maximum is counted only after a later peak arrives.
        int j = _lastCountedPos + 2;
        while (j < i)
        {
            int k;
            // k and m map the unwrapped indexes back into 0 to 99.
            if (j >= 100)
            {
                k = j - 100;
            } else
            {
                k = j;
            }
            int m;
            if (j - 1 >= 100)
            {
                m = j - 1 - 100;
            } else
            {
                m = j - 1;
            }
            StepPeak stepPeak = _peaks[k];
            StepPeak stepPeak1 = _peaks[m];
            // In a mixed pair the maximum counts and both slots are consumed. For example, slots 0
            // UP, 1 DOWN, 2 UP with last peak 2 count slot 0, set the counted position to 1, and
            // stop at j = 3.
            if (stepPeak.peakType != stepPeak1.peakType)
            {
                if (stepPeak.peakType == StepPeak.PeakType.UP)
                {
                    onGenerateNewStep(stepPeak);
                } else
                {
                    onGenerateNewStep(stepPeak1);
                }
                _lastCountedPos = k;
                j += 2;
                continue;
            }
            // In a same-type pair only the older slot is consumed, counted if it is a maximum. The
            // newer slot is then retried with its successor.
            if (stepPeak1.peakType == StepPeak.PeakType.UP)
            {
                onGenerateNewStep(stepPeak1);
            }
            _lastCountedPos = m;
            j++;
        }
    }

    @Override
    public final void onCreate()
    {
        mAppContext = GarsavioApp.getAppContext();
        // Sets up the sensor and MotionTracker, then registers through onResume.
        startMotionTrack();
    }

    @Override
    public final void onPause()
    {
        pauseMotionTracker();
        if (mHeartBeatSetting == null)
        {
            mHeartBeatSetting = WakeupHeartbeat.getInstance();
        }
        // The heartbeat is stopped and run again while sensor listening is paused; onResume stops
        // it.
        mHeartBeatSetting.stopRun();
        mHeartBeatSetting.run();
    }

    @Override
    public final void onResume()
    {
        // Registration happens only while inactive, so repeated onResume calls do not register
        // twice.
        if (!mIsActive){
            if (mHeartBeatSetting == null)
            {
                mHeartBeatSetting = WakeupHeartbeat.getInstance();
            }
            mHeartBeatSetting.stopRun();
            resumeMotionTracker();
        }
    }

    @Override
    public final void onDestroy()
    {
        if (mSensorManager != null)
        {
            pauseMotionTracker();
            // Because this is cleared, unregisterAccListener below fetches the manager again from
            // the app context.
            mSensorManager = null;
        }
        if (mHeartBeatSetting != null)
        {
            mHeartBeatSetting.stopRun();
            mHeartBeatSetting = null;
        }
        WakeLockManager.getInstance().releaseWakeLock();
        unregisterAccListener();
    }

    private void initMotionTracker()
    {
        mSensorManager = (SensorManager) GarsavioApp.getAppContext().getSystemService(
                Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(1);
    }

    private void startMotionTrack()
    {
        initMotionTracker();
        mMotionTracker = MotionTracker.getInstance();
        onResume();
    }

    public final void pauseMotionTracker()
    {
        if (mSensorManager == null)
        {
        	// Fetched lazily because onDestroy clears it.
        	mSensorManager = (SensorManager) GarsavioApp.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null){
        	mSensorManager.unregisterListener(mMotionTracker);
        }
        // Marked inactive even when no manager could be obtained.
        mIsActive = false;
    }

    public final void resumeMotionTracker()
    {
    	registerAccListener();
    }

    public final void unregisterAccListener()
    {
        if (mSensorManager == null)
        {
        	mSensorManager = (SensorManager) GarsavioApp.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null)
        {
            mSensorManager.unregisterListener(mMotionTracker);
            mIsActive = false;
        }
        if (DEBUG)
            new StringBuilder("unregisterAccListener result=").append(mIsActive);
    }
    
    public final void registerAccListener()
    {
        if (mSensorManager == null)
        {
        	mSensorManager = (SensorManager) GarsavioApp.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null){
        	// From API 19, the four-argument overload asks for 50000 µs sampling with up to
        	// 10000000 µs of batching. If that fails, or the API is older, the plain registration
        	// is tried, and mIsActive holds the result.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mSensorManager.registerListener(mMotionTracker, mSensor, 50000, 10000000))
            {
                mIsActive = true;
            } else
            {
            	mIsActive = mSensorManager.registerListener(mMotionTracker, mSensor, 50000 /* 20Hz */);
            }
        }
        if (DEBUG){
        	new StringBuilder("registerAccListener result=").append(mIsActive);
        }
    }
    
    private Context mAppContext;
    private boolean mIsActive;
    private Sensor mSensor;
    private SensorManager mSensorManager;
    private MotionTracker mMotionTracker;
    private static final int BATCH_DELAY = 10000000;

    private static final String TAG = "GarsavioPedometer";
    private static final boolean DEBUG = AppConfig.DEBUG & false;

    /**
     * 峰值最小间隔，如果小于该间隔，认为是同一步, 单位: ms。
     */
    public static final long TIME_INTERVAL_TWO_STEPS = 220;

    public static final long TIME_INTERVAL_TWO_PEAK = 1200;
    public static final int MINIMUM_PEAK_NUM = 4;
    
    public static final int kPeakBufferSize = 100;
    private StepPeak _peaks[];
    /**
     * _lastPeakPos is the slot of the newest peak, -1 when empty. _lastCountedPos is the last slot
     * consumed by detectSteps.
     */
    private int _lastPeakPos;
    private int _lastCountedPos;
    /**
     * Set to 200 by reset; maxima closer than this merge in addPeak.
     */
    private long minPeakIntervalSameStep;
    private StepListener listener;
    private MinMaxQueue _minMaxQueue;

    private long lastAccelerateTime;
    private WakeupHeartbeat mHeartBeatSetting;
    private int lastStepCount;
    private boolean mDidDetectNewStep;
    private int _walkingMode;
    /**
     * Time of the previous maximum passed to onIregularStepFilter.
     */
    private long _lastPeakUpTime;
    private int _pendingPeakNum;
    private int _totalStep;

    static final float MAX_LOCAL_MIN = 0.0F;
    /**
     * Static, so this is shared by every StepDetector instance and not cleared by reset.
     */
    static float lastLocalMinValue = 0F;
    static float lastLocalMaxValue = 0F;
}

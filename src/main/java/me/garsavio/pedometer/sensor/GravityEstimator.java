/*
 * Estimates gravity from accelerometer magnitudes in batches of 200. After each full batch it
 * takes the mean and accepts it only if the summed absolute deviation divided by 10 is below that
 * mean. Otherwise the previous value, initially the constant set by reset, is kept.
 */
package me.garsavio.pedometer.sensor;

import android.hardware.SensorEvent;

public final class GravityEstimator {
    private static final int POOL_SIZE = 200;
    
    private double mGravity;
    private int mCurrentSize = 0;
    private double[] mDataPool;
    
    public GravityEstimator() {
        mDataPool = new double[POOL_SIZE];
        reset();
    }
    
    public double gravity() {
        return mGravity;
    }
    
    public void pushEvent(SensorEvent event) {
        double value = Math.sqrt(
                event.values[0] * event.values[0]
              + event.values[1] * event.values[1]
              + event.values[2] * event.values[2]);
        // The write position returns to 0 after each evaluation, so each batch is 200 fresh
        // samples.
        mDataPool[mCurrentSize] = value;
        
        mCurrentSize++;
        if (mCurrentSize >= POOL_SIZE) {
            mCurrentSize = 0;
            
            double sum = 0.0;
            for (int i = 0; i < POOL_SIZE; i++) {
                sum += mDataPool[i];
            }
            double average = sum / POOL_SIZE;

            double err = 0.0;
            for (int i = 0; i < POOL_SIZE; i++) {
                err += Math.abs(mDataPool[i] - average);
            }
            
            // With a mean of 9.8, the batch is accepted if the summed deviation is under 98,
            // meaning an average deviation under 0.49 per sample.
            err = err / 10.0;

            if (err < average) {
                mGravity = average;
            }
        }
    }
    
    /**
     * The pool is not cleared, since every entry is overwritten before the next evaluation.
     */
    public void reset() {
        mCurrentSize = 0;
        mGravity = 9.812344551086426;
    }
}

/*
 * Wraps four thresholds read from stored JSON and returns each one through adjustValue. A
 * non-positive value becomes about 0.01, and anything above 1 becomes 1; for example 1.5 gives 1.0
 * and 0.3 stays 0.3.
 */
package me.garsavio.pedometer.threshold;

public final class NetSensorParams extends SensorParams
{
    private double mMotion;
    private float mNonWalking;
    private float mPeak;
    private float mWalking;
    
    /**
     * Package-private, so only classes in this package, such as SensorParamProvider, build it.
     */
    NetSensorParams(double motion, float peak, float walking, float nonWalking)
    {
        this.mMotion = motion;
        this.mPeak = peak;
        this.mWalking = walking;
        this.mNonWalking = nonWalking;
    }
    
    @Override
    public final double getThresholdMotion()
    {
        // The double is clamped and narrowed to float, then widened back, so it keeps only float
        // precision.
        return adjustValue(this.mMotion);
    }
    
    @Override
    public final float getThresholdPeak()
    {
        return adjustValue(this.mPeak);
    }
    
    @Override
    public final float getThresholdWalking()
    {
        return adjustValue(this.mWalking);
    }
    
    @Override
    public final float getThresholdNonWalking()
    {
        return adjustValue(this.mNonWalking);
    }
    
    // Clamps the value into the range (0, 1]
    private float adjustValue(double par1D)
    {
        if(par1D <= 0.0D)
        {
            par1D = 0.009999999776482582D;
        }
        else if(par1D > 1.0D)
        {
            par1D = 1.0D;
        }
        return (float) par1D;
    }
}

/*
 * Fixed thresholds that SensorParamProvider returns when the matching table entry starts with a
 * character other than '0' to '3'. It has the lowest motion threshold of the fixed sets.
 */
package me.garsavio.pedometer.threshold;

public final class SensorParamsDefault extends SensorParams
{
    @Override
    public final double getThresholdMotion()
    {
        return 0.15D;
    }
    
    @Override
    public final float getThresholdPeak()
    {
        return 0.03F;
    }
    
    @Override
    public final float getThresholdWalking()
    {
        return 0.065F;
    }
    
    @Override
    public final float getThresholdNonWalking()
    {
        return 0.08F;
    }
}

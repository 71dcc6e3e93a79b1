/*
 * Fixed thresholds that SensorParamProvider returns when no stored parameters exist and no table
 * entry matches, or when the match starts with '0'.
 */
package me.garsavio.pedometer.threshold;

public final class SensorParamsSetB extends SensorParams
{
    @Override
    public final double getThresholdMotion()
    {
        return 0.45D;
    }
    
    @Override
    public final float getThresholdPeak()
    {
        return 0.1F;
    }
    
    @Override
    public final float getThresholdWalking()
    {
        return 0.2F;
    }
    
    @Override
    public final float getThresholdNonWalking()
    {
        return 0.22F;
    }
}

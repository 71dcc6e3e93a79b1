/*
 * Fixed thresholds that SensorParamProvider returns for table entries starting with '3'. Its peak
 * threshold of 0.03 equals the default set's, but its walking limits are higher.
 */
package me.garsavio.pedometer.threshold;

public final class SensorParamsSetG extends SensorParams
{
    @Override
    public final double getThresholdMotion()
    {
        return 0.45D;
    }
    
    @Override
    public final float getThresholdPeak()
    {
        return 0.03F;
    }
    
    @Override
    public final float getThresholdWalking()
    {
        return 0.08F;
    }
    
    @Override
    public final float getThresholdNonWalking()
    {
        return 0.1F;
    }
}

/*
 * Fixed thresholds that SensorParamProvider returns for table entries starting with '2'. At 0.66,
 * it has the highest motion threshold of the fixed sets.
 */
package me.garsavio.pedometer.threshold;

public final class SensorParamsSetD extends SensorParams
{
    @Override
    public final double getThresholdMotion()
    {
        return 0.66D;
    }
    
    @Override
    public final float getThresholdPeak()
    {
        return 0.06F;
    }
    
    @Override
    public final float getThresholdWalking()
    {
        return 0.075F;
    }
    
    @Override
    public final float getThresholdNonWalking()
    {
        return 0.095F;
    }
}

/*
 * Fixed thresholds that SensorParamProvider returns for table entries starting with '1'. Its
 * walking rise of 0.16 is below its non-walking rise of 0.20.
 */
package me.garsavio.pedometer.threshold;

public final class SensorParamsSetA extends SensorParams {
    @Override
    public final double getThresholdMotion() {
        return 0.45;
    }

    @Override
    public final float getThresholdPeak() {
        return 0.08F;
    }

    @Override
    public final float getThresholdWalking() {
        return 0.16F;
    }

    @Override
    public final float getThresholdNonWalking() {
        return 0.20F;
    }
}

/*
 * Common shape of the four detection thresholds; subclasses return fixed values or clamped stored
 * ones.
 */
package me.garsavio.pedometer.threshold;

public abstract class SensorParams {

    public abstract double getThresholdMotion();

    public abstract float getThresholdNonWalking();

    public abstract float getThresholdPeak();

    public abstract float getThresholdWalking();
}

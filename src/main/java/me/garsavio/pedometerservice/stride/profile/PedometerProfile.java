/*
 * Abstract set of four tuning values that each device profile supplies: a distance scale, lower
 * and upper acceleration bounds, and a sensitivity.
 */
package me.garsavio.pedometerservice.stride.profile;

/**
 * 计步参数配置
 */
public abstract class PedometerProfile {

    public abstract double getDistanceScale();

    public abstract float getMinAcceleration();

    public abstract float getMaxAcceleration();

    public abstract float getSensitivity();
}

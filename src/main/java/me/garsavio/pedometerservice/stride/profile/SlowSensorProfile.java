/*
 * Constant tuning returned for table code '3' in ProfileSelector: distance scale 0.45,
 * acceleration bounds 0.03 and 0.05, sensitivity 0.8.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class SlowSensorProfile extends PedometerProfile {


    @Override
    public final double getDistanceScale() {
        return 0.45;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.03f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.05f;
    }

    @Override
    public final float getSensitivity() {
        return 0.8f;
    }
}

/*
 * Constant tuning returned for table code '5' in ProfileSelector: distance scale 0.45,
 * acceleration bounds 0.035 and 0.2, sensitivity 0.15.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class LowNoiseProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.45;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.035f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.2f;
    }

    @Override
    public final float getSensitivity() {
        return 0.15f;
    }
}

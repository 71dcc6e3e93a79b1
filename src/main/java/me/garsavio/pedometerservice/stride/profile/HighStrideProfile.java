/*
 * Constant tuning returned for table code '6' in ProfileSelector: distance scale 0.66,
 * acceleration bounds 0.02 and 0.55, sensitivity 0.06.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class HighStrideProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.66;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.02f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.55f;
    }

    @Override
    public final float getSensitivity() {
        return 0.06f;
    }
}

/*
 * Constant tuning returned for table code '2' in ProfileSelector: distance scale 0.66,
 * acceleration bounds 0.06 and 0.075, sensitivity 0.095.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class ReducedStrideProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.66;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.06f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.075f;
    }

    @Override
    public final float getSensitivity() {
        return 0.095f;
    }
}

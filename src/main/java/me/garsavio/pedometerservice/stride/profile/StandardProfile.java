/*
 * Constant tuning returned for table code '1' in ProfileSelector: distance scale 0.45,
 * acceleration bounds 0.08 and 0.16, sensitivity 0.2.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class StandardProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.45;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.08f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.16f;
    }

    @Override
    public final float getSensitivity() {
        return 0.2f;
    }
}

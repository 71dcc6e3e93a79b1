/*
 * Tuning for table code '0', which is also what every unmatched device gets: distance scale 0.45,
 * acceleration bounds 0.1 and 0.2, sensitivity 0.22.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class SensitiveProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.45;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.1f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.2f;
    }

    @Override
    public final float getSensitivity() {
        return 0.22f;
    }
}

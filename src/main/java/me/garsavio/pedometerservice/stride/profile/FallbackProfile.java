/*
 * Fixed tuning that ProfileSelector uses for a selection character with no case of its own:
 * distance scale 0.15, acceleration bounds 0.03 and 0.065, sensitivity 0.08.
 */
package me.garsavio.pedometerservice.stride.profile;

public final class FallbackProfile extends PedometerProfile {

    @Override
    public final double getDistanceScale() {
        return 0.15;
    }

    @Override
    public final float getMinAcceleration() {
        return 0.03f;
    }

    @Override
    public final float getMaxAcceleration() {
        return 0.065f;
    }

    @Override
    public final float getSensitivity() {
        return 0.08f;
    }
}

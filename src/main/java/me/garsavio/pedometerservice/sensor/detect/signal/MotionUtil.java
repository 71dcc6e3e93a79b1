package me.garsavio.pedometerservice.sensor.detect.signal;

import me.garsavio.pedometerservice.stride.profile.PedometerProfile;
import me.garsavio.pedometerservice.stride.profile.ProfileSelector;

public final class MotionUtil {
	
	private static PedometerProfile thresholds = ProfileSelector
			.createProfileForDevice();

	public static PedometerProfile getThresholds() {
		return thresholds;
	}

	/**
	 * Checks if the device is laying still.
	 * 
	 * @param values
	 *            the sensor values
	 * @return true if the device is still, else false
	 */
	public static boolean isStill(float[] values) {
		double magnitude = Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
		if (magnitude < 1.0)
			return true;

		return Math.abs(magnitude - 9.812344551086426) < getThresholds().getDistanceScale();
	}
}

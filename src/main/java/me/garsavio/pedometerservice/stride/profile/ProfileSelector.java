/*
 * Picks a PedometerProfile by testing whether each DEVICE_CODES entry ends with Build.MANUFACTURER
 * plus Build.MODEL, joined without a separator. The matching entry's first character selects the
 * profile.
 */
package me.garsavio.pedometerservice.stride.profile;

import android.os.Build;

/**
 * 选择针对当前机型的算法参数配置
 */
public class ProfileSelector {

    private static final String TAG = "DEBUG-XYZ: " + ProfileSelector.class.getSimpleName();

    /**
     * Each entry is a selection character, '@', then a device string; order matters because the
     * first match wins.
     */
    public static final String[] DEVICE_CODES = {
            "0@TBD", "1@TBD", "2@MeizuM353", "3@samsungSCH-N719", "4@TBD",
            "5@XiaomiHM NOTE 1TD", "6@XiaomiMI 3"
    };

    public static PedometerProfile createProfileForDevice() {
        // With no match '0' stays, so unknown devices get SensitiveProfile, not FallbackProfile.
        char profile = '0';
        final String device = Build.MANUFACTURER + Build.MODEL;
        for (String deviceCode : DEVICE_CODES) {
            if (deviceCode.endsWith(device)) {
                profile = deviceCode.charAt(0);
                break;
            }
        }

        PedometerProfile pedometerProfile;
        switch (profile) {
            case '1':
                pedometerProfile = new StandardProfile();
                break;
            case '0':
                pedometerProfile = new SensitiveProfile();
                break;
            case '3':
                pedometerProfile = new SlowSensorProfile();
                break;
            case '6':
                pedometerProfile = new HighStrideProfile();
                break;
            case '5':
                pedometerProfile = new LowNoiseProfile();
                break;
            case '2':
                pedometerProfile = new ReducedStrideProfile();
                break;
            // Reached only by '4', the one table character without its own case.
            default:
                pedometerProfile = new FallbackProfile();
        }

        return pedometerProfile;
    }
}

package me.garsavio.gradle.speed.api;

/**
 * Switch for the speed records of methods marked @Speed, @ClassSpeed or @MethodSpeed: nothing is
 * recorded while it is off.
 */
public final class SpeedMonitor {
    /**
     * The field is volatile, so a change made on one thread is seen by recording threads without
     * locking.
     */
    private static volatile boolean sSwitch = false;

    public static void setSwitch(boolean on) {
        sSwitch = on;
    }

    public static boolean isOn() {
        return sSwitch;
    }
}

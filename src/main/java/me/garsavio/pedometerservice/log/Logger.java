/*
 * Logging entry point; log returns at once when PedometerPrefs.isShowLogs is false or
 * discardContent is true.
 */
package me.garsavio.pedometerservice.log;

import me.garsavio.pedometerservice.PedometerPrefs;

public final class Logger {

    public static void log(String tag, String message) {
        log(tag, message, false);
    }

    public static void log(String tag, String message, boolean discardContent) {
        if (!PedometerPrefs.isShowLogs() || discardContent) return;
    }
}

/*
 * Creates one shared instance on the first getInstance call and returns that same instance
 * afterwards; callers pass messages to trace.
 */
package me.garsavio.pedometerservice.tracker;

public final class DebugLogger {
    private static DebugLogger INSTANCE;

    private DebugLogger() {}

    public static DebugLogger getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DebugLogger();
        }
        return INSTANCE;
    }

    public final void trace(String message) {
    }
}

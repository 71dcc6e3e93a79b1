package me.garsavio.model.utils;

/**
 * Build-time switches shared by all modules.
 */
public final class AppConfig {

    /**
     * Debug logging and checks; off in release builds. Classes combine it with their own flag, e.g.
     * "AppConfig.DEBUG & false" to keep one class quiet.
     */
    public static final boolean DEBUG = false;

    /**
     * Holds static constants only, so it is never instantiated.
     */
    private AppConfig() {
    }
}

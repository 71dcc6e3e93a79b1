/*
 * Holds the API and app version numbers, build number and app id as constants, and formats them
 * into version strings. The full forms start with "Build" and end with the build number, the short
 * forms give only three dotted numbers, and the vendored form also appends the vendor name taken
 * from HostConfig's static field.
 */
package me.garsavio.model.app;

public final class AppVersion {

    public static final int API_MAJOR_VERSION = 8;
    public static final int API_MINOR_VERSION = 4;
    public static final int API_MINI_VERSION = 4;

    public static final int APP_MAJOR_VERSION = 8;
    public static final int APP_MINOR_VERSION = 4;
    public static final int APP_MINI_VERSION = 4;

    public static final int BUILD_NUMBER = 170927;

    public static final String APPID = "SymptomChecker";

    public static String getApiVersion() {
        // Gives "Build 8.4.4.170927", the same text getAppVersion returns.
        return String.format("Build %d.%d.%d.%d", new Object[]{Integer.valueOf(8), Integer.valueOf(4), Integer.valueOf(4), Integer.valueOf(BUILD_NUMBER)});
    }

    public static String getVendoredAppVersion() {
        // Vendor is read at call time, so the text changes once HostConfig.initStatInfo has
        // replaced the default vendor.
        Object[] objects = new Object[] {APP_MAJOR_VERSION, APP_MINOR_VERSION, APP_MINI_VERSION, Integer.valueOf(BUILD_NUMBER), HostConfig.Vendor};
        return String.format("Build %d.%d.%d.%d %s", objects);
    }

    public static String getShortApiVersion() {
        // Gives "8.4.4"; HostConfig URL-encodes this into its stat string.
        Object[] objects = new Object[]{Integer.valueOf(API_MAJOR_VERSION), Integer.valueOf(API_MINOR_VERSION), Integer.valueOf(API_MINI_VERSION)};
        return String.format("%d.%d.%d", objects);
    }

    public static String getAppVersion() {
        return String.format("Build %d.%d.%d.%d", new Object[]{Integer.valueOf(8), Integer.valueOf(4), Integer.valueOf(4), Integer.valueOf(BUILD_NUMBER)});
    }

    public static String getShortAppVersion() {
        return String.format("%d.%d.%d", new Object[]{Integer.valueOf(8), Integer.valueOf(4), Integer.valueOf(4)});
    }
}

package com.talsarel.ads.config;

/**
 * Settings of the ad SDK: where ads are asked for and where exposures and errors are reported,
 * whether ads show at all, and the device id the ad server hands out (sent back with every
 * request).
 */
public final class AdConfig {

    private static final AdConfig sInstance = new AdConfig();

    /** Ad requests go here; AdManager.init may point it elsewhere. */
    private static String sServerUrl = "https://ads.example/api/v1/ads";

    public String did = "";
    public String expoUrl = "https://ads.example/api/v1/expo";
    public String monitorUrl = "https://ads.example/api/v1/monitor";
    public boolean adEnabled = true;

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return sInstance;
    }

    public static String getServerUrl() {
        return sServerUrl;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public void setDid(String did) {
        this.did = did == null ? "" : did;
    }
}

/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption (not served by any registry):
 * the settings AMapLocationClient reads.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Battery_Saving exists here; AMap also has Hight_Accuracy and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** Network positioning only. */
        Battery_Saving
    }

    AMapLocationMode locationMode;
    boolean onceLocation;
    long interval = 2000L;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}

/*
 * Stand-in for the AMap location SDK's AMapLocation (not served by any registry): a platform
 * Location plus the city and province the client looked up for it.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city;
    private String province;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

/*
 * Stores the first usable AMap fix and shuts the client down. A fix counts only when the integer
 * parts of both latitude and longitude are non-zero, so a latitude of 0.7 is rejected. For an
 * accepted fix, latitude, longitude and altitude go to LocationStore, the option interval is set
 * to 30 s and the client is destroyed. Rejected fixes leave the client running.
 */
package me.garsavio.cyutil.garsavio;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

final class SaveLocationListener implements AMapLocationListener {
    final AMapLocationClientOption locationOption;
    final AMapLocationClient locationClient;
    final Context context;

    SaveLocationListener(final Context context, final AMapLocationClientOption locationOption, final AMapLocationClient locationClient) {
        this.context = context;
        this.locationOption = locationOption;
        this.locationClient = locationClient;
    }

    @Override
    final public void onLocationChanged(final AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            final double lat = aMapLocation.getLatitude();
            final double lon = aMapLocation.getLongitude();
            double altitude = aMapLocation.getAltitude();
            if (((int) lat != 0) && ((int) lon != 0)) {
                LocationStore.saveLocation(context, lat, lon, altitude);
                locationOption.setInterval(30000L);
                locationClient.onDestroy();
            }
        }
    }
}

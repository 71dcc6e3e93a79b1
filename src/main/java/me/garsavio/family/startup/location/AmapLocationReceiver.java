/*
 * Listener that activate installs on the AMap client. It copies each non-null fix into
 * AmapLocationManager's static fields one field at a time, then passes the fix to the manager's
 * listener.
 */
package me.garsavio.family.startup.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class AmapLocationReceiver implements AMapLocationListener {
    final AmapLocationManager locationManager;
    AmapLocationReceiver(AmapLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Coordinates of -1 or 0 are skipped, so such values never replace the stored
            // position.
            if (aMapLocation.getLongitude() != -1.0F && aMapLocation.getLongitude() != 0.0F) {
                AmapLocationManager.mLongtitude = aMapLocation.getLongitude();
            }

            if (aMapLocation.getLatitude() != -1.0F && aMapLocation.getLatitude() != 0.0F) {
                AmapLocationManager.mLatitude = aMapLocation.getLatitude();
            }

            // Empty names are skipped in the same way, which keeps the previously stored city.
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                AmapLocationManager.mCityName = aMapLocation.getCity();
            }

            if (!TextUtils.isEmpty(aMapLocation.getProvince())) {
                AmapLocationManager.mProvince = aMapLocation.getProvince();
            }

            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                AmapLocationManager.mProvince = aMapLocation.getCity();
            }

            // The listener is read from the manager at call time, so a listener set after activate
            // still receives later fixes.
            if (locationManager.mOnLocationChangedListener != null) {
                locationManager.mOnLocationChangedListener.onLocationChanged(aMapLocation);
            }
        }
    }
}

/*
 * Relays an AMap location fix as an app broadcast. Each callback with a live activity and a
 * non-null fix sends it under the LOCATION_CHANGED action and then stops the locator. The default
 * locale is set to China process-wide on every callback, and exceptions are printed.
 */
package me.garsavio.cyutil.garsavio;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.Locale;

final class LocationBroadcastListener implements AMapLocationListener {
    final Locator locator;

    LocationBroadcastListener(final Locator locator) {
        this.locator = locator;
    }

    @Override
    final public void onLocationChanged(final AMapLocation aMapLocation) {
        Locale.setDefault(Locale.CHINA);
        if (locator.getActivity() != null && aMapLocation != null) {
            try {
                BroadcastUtils.sendBroadcast(locator.getActivity().getApplicationContext(), "me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED", aMapLocation);
                locator.stopLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

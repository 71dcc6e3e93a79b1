/*
 * Stand-in for the AMap location SDK's AMapLocationClient (not served by any registry): it is
 * backed by the platform LocationManager. startLocation reports the last known fix at once and,
 * unless the option asks for one fix only, every later platform update; the city and province
 * come from the platform Geocoder when the option needs an address.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final LocationManager manager = locationManager();
        // When no fix comes from any provider, for example for lack of permission, the listener is
        // never called in this stub, unlike AMap's client, which reports an AMapLocation carrying
        // an error code.
        if (manager == null || started) {
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: nothing known from it
            }
        }
        if (!option.onceLocation || last == null) {
            for (String provider : providers()) {
                try {
                    manager.requestLocationUpdates(provider, option.interval, 0f, platformListener, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: no updates from it
                }
            }
        }
        if (last != null) {
            final Location fix = last;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (!started || listener == null) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation aMapLocation = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    aMapLocation.setCity(addresses.get(0).getLocality());
                    aMapLocation.setProvince(addresses.get(0).getAdminArea());
                }
            } catch (Exception e) {
                // no address for this fix
            }
        }
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(aMapLocation);
        }
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}

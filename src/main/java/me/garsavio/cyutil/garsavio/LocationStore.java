package me.garsavio.cyutil.garsavio;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.Locale;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.cyutil.os.PermissionUtils;

/**
 * The last known position of the user, and the request parameters built from it.
 */
public final class LocationStore {
    private static final String KEY_ALTITUDE = "cy_location_altitude_key";
    private static final String KEY_TIME = "cy_location_time_key";

    public static boolean isPermissionValid(Context context) {
        return PermissionUtils.isPermissionValid(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void saveLocation(Context context, double lat, double lon, double altitude) {
        AppPreferences.saveLatLon(context, lat, lon);
        // The save time is stored with the altitude so a reader can tell how old the fix is.
        PreferenceUtils.set(context, KEY_ALTITUDE, altitude, KEY_TIME, System.currentTimeMillis());
    }

    /**
     * Starts one location lookup that saves the first usable fix; option null uses network
     * positioning. Does nothing without the location permission.
     */
    public static void syncLocation(Context context, AMapLocationClientOption option) {
        if (!isPermissionValid(context)) {
            return;
        }
        // The client outlives this call, so it is given the application context and not a possibly
        // short-lived Activity.
        final Context appContext = context.getApplicationContext();
        // The default is Battery_Saving mode with no address lookup.
        final AMapLocationClientOption locationOption = option != null ? option : new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                .setNeedAddress(false);
        final AMapLocationClient client = new AMapLocationClient(appContext);
        client.setLocationOption(locationOption);
        // The client is kept nowhere else. Only the listener, which gets both the client and the
        // option, can stop it.
        client.setLocationListener(new SaveLocationListener(appContext, locationOption, client));
        client.startLocation();
    }

    /**
     * Appends "lat" and "lon" of the saved position to url; url is returned as given while no
     * position is saved.
     */
    public static String appendToUrl(Context context, String url) {
        Pair<Double, Double> latLon = AppPreferences.getLatLon(context);
        // (0, 0) marks "nothing saved", so a fix at exactly 0,0 is treated as none.
        if (latLon.first == 0d && latLon.second == 0d) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("lat", String.format(Locale.US, "%.6f", latLon.first))
                .appendQueryParameter("lon", String.format(Locale.US, "%.6f", latLon.second))
                .build().toString();
    }
}

/*
 * Receives broadcasts that carry an AMapLocation and stores the reported city, and usually the
 * coordinates, in AppPreferences under the application context.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.cyutil.garsavio.BroadcastUtils;

final class LocationReceiver extends BroadcastReceiver {
    final MainPageFragment fragment;

    LocationReceiver(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AMapLocation aMapLocation = BroadcastUtils.getBroadcastData(intent, AMapLocation.class);
        // Nothing is saved if the broadcast holds no location or the fragment is no longer
        // attached to an activity.
        if (aMapLocation != null && fragment.getActivity() != null) {
            AppPreferences.saveLocationCity(GarsavioDoctorApp.getAppContext(), aMapLocation.getCity());
            // The latitude must exceed 0.001, so a latitude of 0.0 or any negative value leaves
            // the stored coordinates untouched, while the city above is still saved.
            if (aMapLocation.getLatitude() > 0.001d) {
                AppPreferences.saveLatLon(GarsavioDoctorApp.getAppContext(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
    }
}

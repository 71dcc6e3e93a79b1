/*
 * Receives location broadcasts for ClinicLocationActivity. It stores the reported city, shows it,
 * and checks again whether that city has a clinic.
 */
package me.garsavio.family.offlineclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;

import me.garsavio.cyutil.garsavio.BroadcastUtils;

final class LocationReceiver extends BroadcastReceiver {
    final ClinicLocationActivity activity;

    LocationReceiver(ClinicLocationActivity clinicLocationActivity) {
        this.activity = clinicLocationActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AMapLocation aMapLocation = BroadcastUtils.getBroadcastData(intent, AMapLocation.class);
        this.activity.mCurrentLocationCity = aMapLocation.getCity();
        this.activity.setLocationText(this.activity.mCurrentLocationCity);
        this.activity.setCurrentHasClinic();
        // Coordinates are kept only for a latitude above 0.001. A reading of 0.0, or any southern
        // latitude, leaves the previous mLatitude and mLongitude in place while the city is still
        // updated.
        if (aMapLocation.getLatitude() > 0.001d) {
            this.activity.mLatitude = aMapLocation.getLatitude();
            this.activity.mLongitude = aMapLocation.getLongitude();
        }
    }
}

/*
 * Receives a broadcast carrying an AMapLocation and stores one place name in the activity's
 * mCurrentLocation. It prefers the province and falls back to the city when the province is null
 * or empty.
 */
package me.garsavio.family.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import me.garsavio.cyutil.garsavio.BroadcastUtils;

final class LocationBroadcastReceiver extends BroadcastReceiver {
    final OnlineReferralDoctorListActivity activity;

    LocationBroadcastReceiver(OnlineReferralDoctorListActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        AMapLocation locData = BroadcastUtils.getBroadcastData(intent, AMapLocation.class);
        String location = locData.getProvince();
        if (TextUtils.isEmpty(location)) {
            location = locData.getCity();
        }
        // Only this field is set; no label or list is updated here.
        this.activity.mCurrentLocation = location;
    }
}

/*
 * Receives location broadcasts and reads the AMapLocation carried in the intent. It stores the
 * province, or the city when the province is empty, as the filter fragment's mCurrentLocation.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import me.garsavio.cyutil.garsavio.BroadcastUtils;

final class LocationReceiver extends BroadcastReceiver {
    final FindDoctorFilterFragment fragment;

    LocationReceiver(FindDoctorFilterFragment findDoctorFilterFragment) {
        this.fragment = findDoctorFilterFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        AMapLocation broadcastData = BroadcastUtils.getBroadcastData(intent, AMapLocation.class);
        String province = broadcastData.getProvince();
        // The city is stored as it is, even when it is empty too, and it replaces any earlier
        // location.
        if (TextUtils.isEmpty(province)) {
            province = broadcastData.getCity();
        }
        this.fragment.mCurrentLocation = province;
    }
}

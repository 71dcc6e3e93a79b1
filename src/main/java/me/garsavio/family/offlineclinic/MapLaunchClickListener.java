/*
 * Opens the clinic's coordinates in a map app through an ACTION_VIEW intent with a geo URI. When
 * no app can take the intent, it shows the no-map-app toast instead.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import me.garsavio.family.R;

final class MapLaunchClickListener implements View.OnClickListener {

    final CommunityClinicMainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Locale.US keeps a dot as the decimal mark, for example lat 31.2 and lon 121.5 give
        // "geo:31.200000,121.500000".
        String geo = String.format(Locale.US, "geo:%.6f,%.6f", Double.valueOf(this.activity.mCommunityClinicDetail.lat), Double.valueOf(this.activity.mCommunityClinicDetail.lon));
        Intent it = new Intent("android.intent.action.VIEW", Uri.parse(geo));
        // startActivity throws when no installed app handles geo URIs; that exception is caught
        // and turned into a toast so the tap does not crash.
        try {
            this.activity.startActivity(it);
        } catch (Exception e) {
            this.activity.showToast(R.string.no_map_app);
        }
    }

    MapLaunchClickListener(CommunityClinicMainActivity activity) {
        this.activity = activity;
    }
}

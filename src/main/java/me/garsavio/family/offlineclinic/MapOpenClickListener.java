/*
 * Opens the clinic position from mGoodDoctorDetail in whichever map app handles a geo URI, and
 * shows a no-map-app toast when none can be started.
 */
package me.garsavio.family.offlineclinic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import me.garsavio.family.AppResourceIds;

final class MapOpenClickListener implements View.OnClickListener {
    final ClinicMainPageActivity activity;

    MapOpenClickListener(ClinicMainPageActivity clinicMainPageActivity) {
        this.activity = clinicMainPageActivity;
    }

    @Override
    public final void onClick(View view) {
        // The coordinates use six decimals, for example "geo:39.904200,116.407400".
        // Locale.US always writes a decimal point, whatever the device locale.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, "geo:%.6f,%.6f", Double.valueOf(this.activity.mGoodDoctorDetail.lat), Double.valueOf(this.activity.mGoodDoctorDetail.lon))));
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            this.activity.showToast(AppResourceIds.StringRes2.no_map_app);
        }
    }
}

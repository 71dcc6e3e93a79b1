/*
 * Click handler that hands the event to OnlineDoctorListActivity.onLocationClick and ignores which
 * view was clicked.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class LocationClickListener implements View.OnClickListener {
    final OnlineDoctorListActivity activity;
    LocationClickListener(OnlineDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLocationClick();
    }
}

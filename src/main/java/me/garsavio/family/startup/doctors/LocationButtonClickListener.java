/*
 * Click handler that forwards the event to OnlineDoctorListActivity.onLocationClick; it does not
 * look at which view was clicked.
 */
package me.garsavio.family.startup.doctors;

import android.view.View;

final class LocationButtonClickListener implements View.OnClickListener {
    final OnlineDoctorListActivity activity;
    LocationButtonClickListener(OnlineDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLocationClick();
    }
}

/*
 * Forwards any click to the list activity's onLocationClick, whichever view was clicked.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class LocationClickListener implements View.OnClickListener {
    final AppointDoctorListActivity activity;

    LocationClickListener(AppointDoctorListActivity appointDoctorListActivity) {
        this.activity = appointDoctorListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLocationClick();
    }

}

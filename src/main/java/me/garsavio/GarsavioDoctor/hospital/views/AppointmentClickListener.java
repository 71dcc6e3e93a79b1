/*
 * Click handler that forwards any click on its view to the fragment's gotoAppointment, ignoring
 * which view was clicked.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

final class AppointmentClickListener
        implements View.OnClickListener {

    final HospitalCloudFragment cloudFragment;

    AppointmentClickListener(HospitalCloudFragment aFragment) {
        cloudFragment = aFragment;
    }

    @Override
    public final void onClick(View v) {
        cloudFragment.gotoAppointment();
    }
}

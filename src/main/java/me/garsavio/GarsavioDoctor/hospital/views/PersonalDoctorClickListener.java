/*
 * Click handler that forwards any click on its view to the fragment's gotoPersonalDoctor, ignoring
 * which view was clicked.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

final class PersonalDoctorClickListener
        implements View.OnClickListener {

    final HospitalCloudFragment cloudFragment;

    PersonalDoctorClickListener(HospitalCloudFragment aFragment) {
        cloudFragment = aFragment;
    }

    @Override
    public final void onClick(View v) {
        cloudFragment.gotoPersonalDoctor();
    }
}

/*
 * Click handler that forwards any click on its view to the fragment's gotoFindDoctor, ignoring
 * which view was clicked.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

final class FindDoctorClickListener
        implements View.OnClickListener {

    final HospitalCloudFragment cloudFragment;

    FindDoctorClickListener(HospitalCloudFragment aFragment) {
        cloudFragment = aFragment;
    }

    @Override
    public final void onClick(View v) {
        cloudFragment.gotoFindDoctor();
    }
}

/*
 * Click handler that forwards any click on its view to the fragment's gotoClinic, ignoring which
 * view was clicked.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.view.View;

final class ClinicClickListener
        implements View.OnClickListener {

    final HospitalCloudFragment cloudFragment;

    ClinicClickListener(HospitalCloudFragment aFragment) {
        cloudFragment = aFragment;
    }

    @Override
    public final void onClick(View v) {
        cloudFragment.gotoClinic();
    }
}

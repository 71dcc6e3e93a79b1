/*
 * Click listener that closes the fragment's location popup window if it exists; with a null
 * mLocationWindow the click does nothing.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class LocationDismissClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment fragment;

    LocationDismissClickListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.mLocationWindow != null) {
            fragment.mLocationWindow.dismiss();
        }
    }
}

/*
 * Closes the filter fragment's time popup on any click, and ignores the click when mTimeWindow is
 * null. It changes no filter state, so the current time selection stays as it is.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class DismissTimeWindowListener implements View.OnClickListener {
    final AppointDoctorFilterFragment filterFragment;

    DismissTimeWindowListener(AppointDoctorFilterFragment appointDoctorFilterFragment) {
        this.filterFragment = appointDoctorFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.filterFragment.mTimeWindow != null) {
            this.filterFragment.mTimeWindow.dismiss();
        }
    }

}

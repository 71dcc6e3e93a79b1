/*
 * Click listener that closes the fragment's clinic popup window when one exists; a null
 * mClinicWindow makes the click do nothing.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class ClinicDismissClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment fragment;

    ClinicDismissClickListener(AppointDoctorFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.mClinicWindow != null) {
            fragment.mClinicWindow.dismiss();
        }
    }
}

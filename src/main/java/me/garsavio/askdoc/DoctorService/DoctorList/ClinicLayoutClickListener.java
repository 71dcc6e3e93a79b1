/*
 * Routes a click on the clinic filter layout to DoctorFilterFragment.onClinicLayoutClicked,
 * passing the clicked view through unchanged so that all handling lives on the fragment.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;

final class ClinicLayoutClickListener implements View.OnClickListener {
    final DoctorFilterFragment$$Processor processor;
    final DoctorFilterFragment fragment;

    ClinicLayoutClickListener(DoctorFilterFragment$$Processor processor, DoctorFilterFragment doctorFilterFragment) {
        this.processor = processor;
        this.fragment = doctorFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClinicLayoutClicked(view);
    }
}

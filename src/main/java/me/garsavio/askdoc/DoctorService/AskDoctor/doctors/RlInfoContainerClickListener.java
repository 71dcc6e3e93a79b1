/*
 * Click listener that hands the clicked view to the fragment's onRlInfoContainerClick. It stores
 * the processor that created it alongside the fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

final class RlInfoContainerClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8$$Processor processor;
    final ClinicDoctorHomeFragmentV8 fragment;

    RlInfoContainerClickListener(ClinicDoctorHomeFragmentV8$$Processor processor, ClinicDoctorHomeFragmentV8 fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.onRlInfoContainerClick(view);
    }
}

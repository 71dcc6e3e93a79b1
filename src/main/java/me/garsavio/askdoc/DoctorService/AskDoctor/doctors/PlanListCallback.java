/*
 * Click listener carrying a list position fixed at construction, which it passes to the fragment's
 * goDoctorStyleActivity on each click.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

final class PlanListCallback implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final int position;

    PlanListCallback(ClinicDoctorHomeFragmentV8 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public final void onClick(View view) {
        this.fragment.goDoctorStyleActivity(this.position);
    }
}

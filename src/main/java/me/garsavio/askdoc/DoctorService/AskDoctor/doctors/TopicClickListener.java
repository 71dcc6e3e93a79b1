/*
 * Click listener that ignores the clicked view and calls the fragment's gotoTopic on every click.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;

    TopicClickListener(ClinicDoctorHomeFragmentV8 fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        this.fragment.gotoTopic();
    }
}

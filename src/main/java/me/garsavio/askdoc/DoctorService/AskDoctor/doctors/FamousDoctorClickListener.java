/*
 * Click listener that logs a famous-doctor click with the fragment's common statistics, then opens
 * the NewsDetail action, passing its index boxed as an Integer under key "z0".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class FamousDoctorClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    /**
     * Fixed when the listener is built, so each instance always sends the same index.
     */
    final int index;

    FamousDoctorClickListener(ClinicDoctorHomeFragmentV8 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("DocHomePageFamousDoctorClick", this.fragment.getCommonStatisticMap());
        NV.o(this.fragment.getActivity(), "me.garsavio.action.NewsDetail", "z0", Integer.valueOf(this.index));
    }
}

/*
 * Logs a tap on the top doctor entry in the problem list header and opens that doctor's clinic
 * home screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.utils.EventLogger;

final class TopDoctorClickListener implements View.OnClickListener {
    final MyProblemListHeaderFragment fragment;

    TopDoctorClickListener(MyProblemListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("QAAskTopDoctorHomePage");
        // Unlike the other doctor-home listeners, this one passes the fragment itself rather than
        // its activity. It sends only the doctor id and name, read from the problem detail when
        // tapped.
        NV.o(this.fragment, ClinicDoctorHomeActivity.class, "f4", this.fragment.mProblemDetail.getDoctorId(), "f5", this.fragment.mProblemDetail.getDoctorName());
    }
}

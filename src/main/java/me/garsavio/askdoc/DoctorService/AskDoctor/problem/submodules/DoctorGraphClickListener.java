/*
 * Click handler that opens the clinic doctor home screen in graph service mode for the doctor and
 * problem held by the owning bottom fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorGraphClickListener implements View.OnClickListener {
    final MyProblemDocBottomFragment fragment;

    DoctorGraphClickListener(MyProblemDocBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The doctor id, name and problem id are read from the fragment when the tap happens, so
        // the screen gets whatever the fragment holds then. The z4 and is_re_checkup values are
        // fixed to true.
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "z4", Boolean.valueOf(true), "f4", this.fragment.mDoctorDetail.mDoctorId, "f5", this.fragment.mDoctorDetail.mName, "fc", this.fragment.mProblemId, "is_re_checkup", Boolean.valueOf(true));
    }
}

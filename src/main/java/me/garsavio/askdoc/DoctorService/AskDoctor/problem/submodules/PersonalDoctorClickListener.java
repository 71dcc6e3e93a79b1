/*
 * Opens the clinic doctor home screen in personal doctor mode for the doctor held by the owning
 * bottom fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class PersonalDoctorClickListener implements View.OnClickListener {
    final MyProblemDocBottomFragment fragment;

    PersonalDoctorClickListener(MyProblemDocBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the service type and the doctor id are passed, and the id is read from
        // mDoctorDetail at the moment of the tap.
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "personal_doc", "f4", this.fragment.mDoctorDetail.mDoctorId);
    }
}

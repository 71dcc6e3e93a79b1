/*
 * On click, calls NV.o with the fragment and ClinicDoctorHomeActivity, passing "graph" under
 * "arg_service_type", a fixed label under "k1", and the doctor's id and name from the fragment's
 * mDoctorDetail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class ContinueConsultClickListener implements View.OnClickListener {
    final MyProblemDocBottomFragment fragment;

    ContinueConsultClickListener(MyProblemDocBottomFragment myProblemDocBottomFragment) {
        this.fragment = myProblemDocBottomFragment;
    }

    @Override
    public final void onClick(View view) {
        // mDoctorDetail must already be set when the button is pressed, because its mDoctorId and
        // mName are read here.
        NV.o(this.fragment, ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "k1", "继续咨询", "f4", this.fragment.mDoctorDetail.mDoctorId, "f5", this.fragment.mDoctorDetail.mName);
    }
}

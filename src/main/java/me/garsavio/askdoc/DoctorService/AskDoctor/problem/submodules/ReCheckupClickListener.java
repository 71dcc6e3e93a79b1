/*
 * On click, calls NV.o with the fragment's activity and ClinicDoctorHomeActivity, passing the
 * doctor's id and name, the fragment's mProblemId under "fc", and true under both "z4" and
 * "is_re_checkup".
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class ReCheckupClickListener implements View.OnClickListener {
    final MyProblemDocBottomFragment fragment;

    ReCheckupClickListener(MyProblemDocBottomFragment myProblemDocBottomFragment) {
        this.fragment = myProblemDocBottomFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() is null once the fragment is detached, so this click expects an attached
        // fragment with mDoctorDetail set.
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "z4", true, "f4", this.fragment.mDoctorDetail.mDoctorId, "f5", this.fragment.mDoctorDetail.mName, "fc", this.fragment.mProblemId, "is_re_checkup", true);
    }
}

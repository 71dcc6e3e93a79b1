/*
 * Handles a tap on the ask-again control by choosing a service type and label from the fragment's
 * text mode, then passing them, the doctor's id and name, and ClinicDoctorHomeActivity to NV.o.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class AskAgainClickListener implements View.OnClickListener {
    final MyProblemThankDocFragment fragment;

    AskAgainClickListener(MyProblemThankDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String k1;
        String s;
        // Non-text mode sends "inquiry" with an empty label and first calls
        // phonePoint("InquiryAskAgain"); text mode sends "graph" with a fixed label and skips
        // phonePoint.
        if (!fragment.mIsText) {
            s = "inquiry"; k1 = "";
            fragment.phonePoint("InquiryAskAgain");
        } else {
            s = "graph"; k1 = "继续咨询";
        }
        NV.o(fragment,
                ClinicDoctorHomeActivity.class, new Object[]{
                "k1", k1, "arg_service_type", s, "f4", this.fragment.mDoctorId,
                "f5", fragment.mDoctorName});

    }
}

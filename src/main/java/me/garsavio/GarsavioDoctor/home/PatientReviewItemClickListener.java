/*
 * Opens the detail of the problem behind a tapped patient review. It logs
 * "HomePageGoodCommentClick" and then starts OthersProblemDetailActivity with the stored problem
 * id under the "f1" key.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class PatientReviewItemClickListener implements View.OnClickListener {

    final HomePatientReviewFragment fragment;
    /**
     * Kept as a string and passed on unchanged; no parsing happens here.
     */
    final String problemId;

    PatientReviewItemClickListener(HomePatientReviewFragment fragment, String problemId) {
        this.fragment = fragment;
        this.problemId = problemId;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("HomePageGoodCommentClick");
        NV.o(this.fragment.getActivity(), OthersProblemDetailActivity.class, "f1", this.problemId);
    }
}

/*
 * Click listener that records a single-evaluation click with the fragment's source statistics and
 * then opens OthersProblemDetailActivity for the problem id stored at construction.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.model.utils.EventLogger;

final class EvaluateClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final String problemId;

    EvaluateClickListener(ClinicDoctorHomeFragmentV8 fragment, String problemId) {
        this.fragment = fragment;
        this.problemId = problemId;
    }

    public final void onClick(View view) {
        // The event is logged before navigation, so it is recorded even when the activity brought
        // forward already exists.
        EventLogger.getInstance(this.fragment.getActivity()).addEvent("DocHomePageEvaluateSingleClick", this.fragment.getSourceCommonStatisticMap());
        // The id is passed as a String under key "f1", together with the reorder-to-front flag.
        NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, OthersProblemDetailActivity.class, "f1", new StringBuilder().append(this.problemId).toString());
    }
}

/*
 * Tap handler for the reassess footer; it opens ReassessActivity with the fragment's problem id
 * under key f1, read at tap time so the id from the latest event is used.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.Reassess.ReassessActivity;

/**
 * Opens the reassessment of the question.
 */
final class ReassessClickListener implements View.OnClickListener {
    final ReassessFooterFragment fragment;

    ReassessClickListener(ReassessFooterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NV.o(this.fragment.getActivity(), ReassessActivity.class, "f1", this.fragment.mProblemId);
    }
}

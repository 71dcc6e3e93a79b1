/*
 * Forwards a view click to the fragment's onClickFeedback, passing the clicked view so the
 * fragment can tell which control was used.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class RecommendFeedbackClickListener implements View.OnClickListener {
    final RecommendFeedbackFragment$$Processor processor;
    final RecommendFeedbackFragment fragment;

    RecommendFeedbackClickListener(RecommendFeedbackFragment$$Processor processor, RecommendFeedbackFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.onClickFeedback(v);
    }
}

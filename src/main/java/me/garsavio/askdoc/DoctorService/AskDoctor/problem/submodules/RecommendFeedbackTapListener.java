/*
 * Forwards a view click to the fragment's onClickFeedback with the clicked view; its behavior is
 * the same as RecommendFeedbackClickListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;

final class RecommendFeedbackTapListener implements View.OnClickListener {
    final RecommendFeedbackFragment$$Processor processor;
    final RecommendFeedbackFragment fragment;

    RecommendFeedbackTapListener(RecommendFeedbackFragment$$Processor processor, RecommendFeedbackFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.onClickFeedback(v);
    }
}

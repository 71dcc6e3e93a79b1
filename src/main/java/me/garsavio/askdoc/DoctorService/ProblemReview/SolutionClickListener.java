/*
 * Forwards a tap on a review cell's view-solution button to the shared static listener, passing
 * the doctor's special-service URL. The holder wires this listener only when that URL is
 * non-empty, and the tap does nothing when no listener is set.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.view.View;

import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;

final class SolutionClickListener implements View.OnClickListener {

    final ProblemReviewViewHolder holder;

    final ProblemReviewInfo.Comment comment;

    SolutionClickListener(ProblemReviewViewHolder holder, ProblemReviewInfo.Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    final public void onClick(View v) {
        if (ProblemReviewViewHolder.sClickListener != null) {
            ProblemReviewViewHolder.sClickListener.onClickViewSolution(comment.doctor.mSpecialServiceUrl);
        }
    }
}

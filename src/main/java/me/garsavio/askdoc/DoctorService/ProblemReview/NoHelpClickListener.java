/*
 * Forwards a tap on a review cell's no-help button to the shared static listener. It passes the
 * tapped view with its comment so the result handler can disable that view, and does nothing when
 * no listener is set.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.view.View;

import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;

final class NoHelpClickListener implements View.OnClickListener {

    final ProblemReviewViewHolder holder;

    final ProblemReviewInfo.Comment comment;

    NoHelpClickListener(ProblemReviewViewHolder holder, ProblemReviewInfo.Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    final public void onClick(View v) {
        if (ProblemReviewViewHolder.sClickListener != null) {
            ProblemReviewViewHolder.sClickListener.onClickNoHelp(v, comment);
        }
    }
}

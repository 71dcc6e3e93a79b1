/*
 * Forwards a tap on a review cell's doctor avatar to the static listener shared through
 * ProblemReviewViewHolder, passing the comment's doctor id. The tap does nothing while no listener
 * is registered.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.view.View;

import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;

final class AvatarClickListener implements View.OnClickListener {

    final ProblemReviewViewHolder holder;

    final ProblemReviewInfo.Comment comment;

    AvatarClickListener(ProblemReviewViewHolder holder, ProblemReviewInfo.Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    final public void onClick(View v) {
        if (ProblemReviewViewHolder.sClickListener != null) {
            ProblemReviewViewHolder.sClickListener.onClickDoctorAvatar(comment.doctor.mDoctorId);
        }
    }
}

/*
 * Handles the server's reply to a no-help feedback request for one review comment. On success it
 * marks the comment locally as no-help and refreshes the list so rebinding sees the new state. It
 * then disables the tapped view and shows a success toast.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import android.content.Context;
import android.view.View;

import me.garsavio.askdoc.R;
import me.garsavio.docservice.model.doctor.problem.ProblemReviewInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

/**
 * 点评点击反馈
 */
final class ProblemReviewFeedbackOperation extends NetworkOperationListener {

    final ProblemReviewFragment fragment;

    final ProblemReviewInfo.Comment comment;

    /**
     * 点击的view
     */
    final View view;


    ProblemReviewFeedbackOperation(ProblemReviewFragment fragment, Context context,
                                   ProblemReviewInfo.Comment comment, View view) {
        super(context);
        this.fragment = fragment;
        this.comment = comment;
        this.view = view;
    }

    @Override
    final public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A non-empty userFeedback makes the view holder bind the no-help button as disabled on
        // every later redraw.
        comment.userFeedback = ProblemReviewFeedbackRequest.FEEDBACK_NO_HELP;
        fragment.getListAdapter().notifyDataSetChanged();

        view.setEnabled(false);

        fragment.showToast(R.string.problem_review_success);
    }
}

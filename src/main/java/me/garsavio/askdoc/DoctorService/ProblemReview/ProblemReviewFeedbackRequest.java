/*
 * Builds a POST that records a patient's attitude toward one problem review, with the review id in
 * the path and the attitude in the body.
 */
package me.garsavio.askdoc.DoctorService.ProblemReview;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

/**
 * 患者反馈请求
 */
final public class ProblemReviewFeedbackRequest extends PostOperation {

    public ProblemReviewFeedbackRequest(String reviewId, String attitude, NetworkOperation.OperationListener listener) {
        super(listener);
        mReviewId = reviewId;
        mAttitude = attitude;
    }

    private String mReviewId;

    /**
     * 态度
     */
    private String mAttitude;

    public static final String FEEDBACK_NO_HELP = "ul";

    @Override
    final public String buildUrlQuery() {
        // For reviewId 42 this gives /api/problem_review/42/user_feedback.
        return String.format("/api/problem_review/%s/user_feedback", mReviewId);
    }

    @Override
    final protected String[] getPostData() {
        // Sends a single pair: the field name attitude followed by its value.
        return new String[] {"attitude", mAttitude};
    }
}

/*
 * Fills HealthPlanFeedbackActivity with the plan review returned by the server: the title,
 * completion, day counts, body text and share info. A completion of 50 or more also sends the
 * FINISH_ALL_HEALTH_PROGRAM operation. A failed request shows a save-failed toast.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.PlanReview;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class PlanReviewCallback implements NetworkOperation.OperationListener {
    final HealthPlanFeedbackActivity activity;

    PlanReviewCallback(HealthPlanFeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(R.string.save_failed);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        PlanReview review = (PlanReview) result.getData();
        activity.setTitle(review.title);
        this.activity.mCompletionTextView.setText(review.completion);
        // Each day count is formatted through the days string resource, with the number as its
        // argument.
        this.activity.mAttendanceDaysTextView.setText(activity.getString(R.string.days, Integer.valueOf(review.attendanceDay)));
        this.activity.mCompletedTaskDaysTextView.setText(activity.getString(R.string.days, Integer.valueOf(review.completeTaskDays)));
        this.activity.mAbsenceDaysTextView.setText(activity.getString(R.string.days, Integer.valueOf(review.absenceDay)));
        this.activity.mTextContentView.setText(review.text);
        this.activity.mShareContent = review.shareInfo;
        // The threshold is inclusive: a completion of 50 sends the operation and 49 does not, and
        // this check runs only after every view is filled.
        if (Integer.valueOf(review.completion) >= 50) {
            activity.sendFinishOperation("FINISH_ALL_HEALTH_PROGRAM");
        }

    }
}

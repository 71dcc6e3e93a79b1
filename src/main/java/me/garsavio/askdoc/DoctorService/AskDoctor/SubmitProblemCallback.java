/*
 * Handles the reply to creating a free problem. Success reads the new problemId from a
 * CreateFreeProblemResult, then either fetches the doctor list or goes to multi-graph payment.
 * Failure closes loading and shows either the error's own text or a generic tip.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.data.askdoctor.CreateFreeProblemResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.HttpResponseException;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class SubmitProblemCallback implements OperationListener {
    final PatientAskBaseActivity activity;

    SubmitProblemCallback(PatientAskBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        CreateFreeProblemResult contentId = (CreateFreeProblemResult) result.getData();
        // Payment is chosen only when a clinic number is set and the price is above zero. For
        // example, a clinic set with price 0, or a price of 30 with no clinic, still goes to
        // getDocSelectList.
        if (activity.mClinicNo == null || activity.mEmergencyGraphPrice <= 0) {
            activity.getDocSelectList(contentId.problemId);
        } else {
            activity.goMultiGraphPay(contentId.problemId);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        activity.dismissCommonLoading();
        // Only an HttpResponseException with non-empty toString text is shown as is. A null error
        // or any other exception type gets submit_problem_failed_tip.
        if (error == null || !(error instanceof HttpResponseException) || TextUtils.isEmpty(error.toString())) {
            activity.showToast(StringRes2.submit_problem_failed_tip);
        } else {
            activity.showToast(error.toString());
        }
    }
}

/*
 * Handles the reply to a free-problem request made for one problem id and its DoctorSelectData.
 * Success closes loading and opens MineProblemDetailActivity with "h0" set to 1 and
 * "new_created_problem" true. Failure closes loading, then shows a toast, or for HTTP 403 sends
 * the user to NoRainDropActivity with the same data and problem id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.HttpResponseException;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class FreeProblemCallback implements OperationListener {
    final PatientAskBaseActivity activity;
    final String problemId;
    final DoctorSelectData data;

    FreeProblemCallback(PatientAskBaseActivity activity, String problemId, DoctorSelectData data) {
        this.activity = activity;
        this.problemId = problemId;
        this.data = data;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        activity.dismissCommonLoading();
        NV.o(activity, MineProblemDetailActivity.class, "f1", problemId, "h0", Integer.valueOf(1), "new_created_problem", Boolean.valueOf(true));
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        activity.dismissCommonLoading();
        // Only an HttpResponseException with code 403 takes the NoRainDropActivity branch. A 500,
        // another exception type or a null error falls into the toast branch.
        if (!(error instanceof HttpResponseException) || ((HttpResponseException) error).getHttpCode() != 403) {
            // Inside the toast branch, a null error shows network_error, and any other error shows
            // its toString text.
            if (error != null) {
                activity.showToast(error.toString());
            } else {
                activity.showToast(StringRes2.network_error);
            }
        } else {
            NV.o(activity, NoRainDropActivity.class, "z13", data, "f1", problemId);
        }
    }
}

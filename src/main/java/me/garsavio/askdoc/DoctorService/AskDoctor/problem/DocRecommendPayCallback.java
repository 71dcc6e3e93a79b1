/*
 * Handles the reply to the doctor recommend pay request for DoctorRecommendActivity. A reply
 * holding a DocRecommendObject with success set and a non-empty problem id passes that id under
 * f1, with myservice_tab true, to NV.o and finishes the activity; other outcomes take the failure
 * path, which toasts an error. Both paths make the submit view clickable again.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.model.DocRecommendPayOperation;
import me.garsavio.model.network.NetworkOperation;

final class DocRecommendPayCallback implements NetworkOperation.OperationListener {
    final DoctorRecommendActivity activity;

    DocRecommendPayCallback(DoctorRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result, or data of another type, is treated as a failure with no exception,
        // which shows the default network error.
        if (result == null || result.getData() == null || !(result.getData() instanceof DocRecommendPayOperation.DocRecommendObject)) {
            operationExecutedFailed(operation, null);
            return;
        }
        DocRecommendPayOperation.DocRecommendObject docRecommend = (DocRecommendPayOperation.DocRecommendObject) result.getData();
        if (!docRecommend.success) {
            // A refusal from the server is wrapped with status 200 and the server's message, so
            // the failure path toasts its string form.
            operationExecutedFailed(operation, new NetworkOperation.HttpResponseException(200, docRecommend.error_msg));
            return;
        }
        // With an empty problem id nothing more happens and the activity stays open.
        if (!TextUtils.isEmpty(docRecommend.problem_id)) {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", docRecommend.problem_id, "myservice_tab", Boolean.valueOf(true));
            this.activity.finish();
        }
        this.activity.mTVSubmit.setClickable(true);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        String error = "";
        if (exception != null) {
            error = exception.toString();
        } else {
            error = this.activity.getString(AppResourceIds.StringRes2.default_network_error);
        }
        this.activity.showToast(error);
        this.activity.mTVSubmit.setClickable(true);
    }
}

/*
 * Completes the post step of a patient ask. On a success callback it closes the loading indicator,
 * then calls onAskFinished only when the payload is an AddProblemPostResult with a non-empty
 * mContentId. Every other case goes to operationExecutedFailed with a null error, whose handling
 * comes from NetworkOperationListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.askdoc.DoctorService.AskDoctor.PatientAskBaseActivity.AddProblemPostResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.NetworkOperationListener;

final class AddProblemPostCallback extends NetworkOperationListener {
    final PatientAskBaseActivity activity;

    AddProblemPostCallback(PatientAskBaseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, OperationResult result) {
        // A null result, a null payload or a payload of another type counts as failure. Loading is
        // dismissed before the failure call, so the indicator is closed on this path as well.
        if (result == null || result.getData() == null || !(result.getData() instanceof AddProblemPostResult)) {
            activity.dismissCommonLoading();
            operationExecutedFailed(op, null);
            return;
        }
        activity.dismissCommonLoading();
        // TextUtils.isEmpty is true for both null and zero length, so a reply whose mContentId is
        // null or has no characters takes the failure path.
        if (TextUtils.isEmpty(((AddProblemPostResult) result.getData()).mContentId)) {
            operationExecutedFailed(op, null);
        } else {
            activity.onAskFinished();
        }
    }
}

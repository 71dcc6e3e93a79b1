/*
 * Handles the result of the profile submit request. A reply with an empty message counts as saved.
 * A non-empty message or a failure is shown as a toast, and the activity stays open.
 */
package me.garsavio.family.startup.profile;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class CommitResultCallback implements NetworkOperation.OperationListener {
    final HealthProfileActivity activity;

    CommitResultCallback(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The reply data is cast to SubmitRequestResult, and its mMsg alone decides which branch
        // runs.
        HealthProfileActivity.SubmitRequestResult submitResult = (HealthProfileActivity.SubmitRequestResult) result.getData();
        if (TextUtils.isEmpty(submitResult.mMsg)) {
            activity.showToast(AppResourceIds.StringRes2.save_success);
            // The extra navigation call is made only when mFromStart is set; either way the
            // activity then finishes.
            if (activity.mFromStart) {
                NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
            }
            activity.finish();
        } else {
            activity.showToast(submitResult.mMsg);
        }
    }

    @Override
    public final void operationExecutedFailed(
            NetworkOperation operation, Exception exception) {
        // A null exception falls back to the generic network error string.
        if (exception != null) {
            activity.showToast(exception.toString());
        } else {
            activity.showToast(AppResourceIds.StringRes2.default_network_error);
        }
    }

}

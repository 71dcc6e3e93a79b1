/*
 * Handles the reply to the health-condition submission. An empty message means success, which
 * shows a toast, sets RESULT_OK and finishes the screen; any other message is shown as a toast. A
 * failed request shows the exception text, or a default network error when no exception is given.
 */
package me.garsavio.family.startup.profile;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class SubmitResultListener implements NetworkOperation.OperationListener {
    final HealthConditionActivity activity;

    SubmitResultListener(HealthConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        HealthConditionActivity.SubmitRequestResult resultData = (HealthConditionActivity.SubmitRequestResult) operationResult.getData();
        // Only the message decides success; the reply's success flag is not read here, so any
        // non-empty message counts as a failure.
        if (TextUtils.isEmpty(resultData.mMsg)) {
            this.activity.showToast(AppResourceIds.StringRes2.save_success);
            // This tells the caller the record was saved.
            this.activity.setResult(Activity.RESULT_OK);
            if (this.activity.isFromStart) {
                // When the screen was opened from the start flow, the service screen is opened
                // before this one finishes.
                NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
            }
            this.activity.finish();
            // Returning here keeps the success path from also toasting the empty message.
            return;
        }
        this.activity.showToast(resultData.mMsg);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        if (e != null) {
            this.activity.showToast(e.toString());
        } else {
            this.activity.showToast(AppResourceIds.StringRes2.default_network_error);
        }
    }
}

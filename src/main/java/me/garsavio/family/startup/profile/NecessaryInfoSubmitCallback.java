/*
 * Handles the server reply after the necessary info form is submitted. An empty message means
 * success, giving a toast, RESULT_OK for the calling activity, and then finish; a non-empty
 * message is shown and the screen stays.
 */
package me.garsavio.family.startup.profile;

import android.app.Activity;
import android.text.TextUtils;

import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;

final class NecessaryInfoSubmitCallback implements NetworkOperation.OperationListener {

    final HealthProfileNecessaryInfoActivity activity;

    NecessaryInfoSubmitCallback(HealthProfileNecessaryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // The data must be the activity's SubmitRequestResult or the cast fails.
        HealthProfileNecessaryInfoActivity.SubmitRequestResult result = (HealthProfileNecessaryInfoActivity.SubmitRequestResult) operationResult.getData();
        if (TextUtils.isEmpty(result.mMsg)) {
            activity.showToast(R.string.save_success);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else
            activity.showToast(result.mMsg);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        // Without an exception the generic network error text is shown.
        if (e != null)
            activity.showToast(e.toString());
        else
            activity.showToast(R.string.default_network_error);
    }
}

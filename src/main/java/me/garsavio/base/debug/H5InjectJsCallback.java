/*
 * Handles the result of a network operation that fetches injected JS. When the result has data, it
 * posts a success toast to the activity's UI thread and stores the script on the helper; otherwise
 * it posts a failure toast.
 */
package me.garsavio.base.debug;

import android.app.Activity;

import me.garsavio.model.network.NetworkOperation;

final class H5InjectJsCallback implements NetworkOperation.OperationListener {

    final H5DebugHelper helper;
    final Activity activity;

    H5InjectJsCallback(H5DebugHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        // A null result and a result with null data both go down the failure path, so the user
        // sees the same toast in either case.
        if (operationResult != null && operationResult.getData() != null) {
            activity.runOnUiThread(new InjectSuccessToast(this));

            H5DebugHelper.InjectJs injectJs = (H5DebugHelper.InjectJs) operationResult.getData();
            helper.setInjectJS(injectJs.mInjectJs);
        } else {
            operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.runOnUiThread(new InjectFailureToast(this));
    }
}

/*
 * Network listener that takes the returned push URL and starts pushing. On a failed request, an
 * empty result or a rejected URL it shows the load_failed toast instead.
 */
package me.garsavio.live;

import me.garsavio.live.model.GetPushStreamInfoOperation;
import me.garsavio.model.network.NetworkOperation;

final class  PushStreamInfoCallback
        implements NetworkOperation.OperationListener {
    final LiveVideoRecordActivity activity;

    PushStreamInfoCallback(LiveVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(LiveResources.StringRes2.load_failed);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        if ((operationResult == null) || (operationResult.getData() == null)) {
            operationExecutedFailed(operation, null);
            return;
        }
        GetPushStreamInfoOperation.Result result = (GetPushStreamInfoOperation.Result) operationResult.getData();
        // The URL is stored on the activity even when the check that follows rejects it.
        this.activity.mVideoPushURL = result.pushUrl;
        // A true result from checkPushUrl stops here; only false leads to startPush.
        if (this.activity.checkPushUrl()) {
            this.activity.showToast(LiveResources.StringRes2.load_failed);
            return;
        }
        this.activity.startPush();
    }
}

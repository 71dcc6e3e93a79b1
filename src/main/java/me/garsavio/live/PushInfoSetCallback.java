/*
 * Network listener that stores the requested push-info flag on the activity, but only when the
 * server returns a CommonResult whose success field is true.
 */
package me.garsavio.live;

import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class PushInfoSetCallback
        implements NetworkOperation.OperationListener {
    final LiveVideoRecordActivity activity;
    final boolean isPushInfoSet;

    PushInfoSetCallback(LiveVideoRecordActivity activity, boolean isPushInfoSet) {
        this.activity = activity;
        this.isPushInfoSet = isPushInfoSet;
    }

    /**
     * Failures are ignored, so mIsPushInfoSet keeps its previous value.
     */
    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        // A missing result, missing data or an unsuccessful CommonResult all go to the failure
        // handler, which leaves the flag unchanged.
        if ((operationResult == null) || (operationResult.getData() == null)) {
            operationExecutedFailed(operation, null);
            return;
        }
        if (((CommonResult) operationResult.getData()).success) {
            this.activity.mIsPushInfoSet = this.isPushInfoSet;
            return;
        }
        operationExecutedFailed(operation, null);
    }
}

/*
 * Result handler for a push-setting request: it stores the requested on or off value on
 * LiveDetailActivity only when the server reports success.
 */
package me.garsavio.live;

import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class PushInfoCallback implements NetworkOperation.OperationListener {

    final boolean pushInfoSet;

    final LiveDetailActivity liveDetailActivity;

    PushInfoCallback(LiveDetailActivity mActivity, boolean pushInfoSet) {
        this.liveDetailActivity = mActivity;
        this.pushInfoSet = pushInfoSet;

    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result, null data or a CommonResult with success false is routed to the failure
        // handler, which does nothing, so mIsPushInfoSet keeps its previous value.
        if ((result != null) && (result.getData() != null)) {
            // The data is cast to CommonResult, so this request must return that type.
            if (((CommonResult) result.getData()).success) {
                this.liveDetailActivity.mIsPushInfoSet = this.pushInfoSet;
            } else {
                this.operationExecutedFailed(operation, null);
            }
        } else {
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {

    }
}

/*
 * Result handler for a gag request on LiveDetailActivity: success shows the gag-succeeded toast,
 * failure shows the exception text, or the gag-failed string when there is none.
 */
package me.garsavio.live;

import me.garsavio.model.network.NetworkOperation;

final class GagCallback implements NetworkOperation.OperationListener {

    final LiveDetailActivity liveDetailActivity;

    GagCallback(LiveDetailActivity mActivity) {
        this.liveDetailActivity = mActivity;

    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.liveDetailActivity.showToast(AppResources.StringIds.live_gag_succeed);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.liveDetailActivity.showToast(e != null ? e.toString() : this.liveDetailActivity.getString(AppResources.StringIds.live_gag_fail));
    }
}

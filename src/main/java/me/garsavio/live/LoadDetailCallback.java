/*
 * Completes the request for the live introduction detail: with data, it stores the detail in the
 * fragment, marks it idle and refreshes the view; otherwise it shows a load-failed toast and sets
 * the error state.
 */
package me.garsavio.live;

import me.garsavio.live.model.LiveIntroductionDetail;
import me.garsavio.model.network.NetworkOperation;

final class LoadDetailCallback implements NetworkOperation.OperationListener {

    final LiveIntroFragment fragment;

    LoadDetailCallback(LiveIntroFragment target) {
        fragment = target;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result != null && result.getData() != null) {
            fragment.mDetail = (LiveIntroductionDetail) result.getData();
            fragment.setStatus(LiveIntroFragment.LoadState.STATE_IDLE);
            fragment.refreshView();
        } else {
            // A null result or null data is handled the same way as a failed request.
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
        fragment.showToast(R.string.load_failed);
        fragment.setStatus(LiveIntroFragment.LoadState.STATE_ERROR);
    }
}

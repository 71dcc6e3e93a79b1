/*
 * Receives the outcome of the current-service delete request and reaches the fragment through the
 * confirm listener that created it. On success the fragment refreshes its list, so the removed
 * card disappears. On failure a fixed toast is shown and the list is left as it was.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.model.network.NetworkOperation;

final class CurrentServiceDeleteRequestCallback implements NetworkOperation.OperationListener {
    final CurrentServiceDeleteConfirmListener parentListener;

    CurrentServiceDeleteRequestCallback(CurrentServiceDeleteConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.parentListener.fragment.onRequestRefresh();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        this.parentListener.fragment.showToast("删除失败");
    }
}

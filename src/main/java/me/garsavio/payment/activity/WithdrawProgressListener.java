/*
 * Feeds the outcome of a network operation back into WithdrawProgressActivity: data from a
 * successful result becomes the activity's RecordDetail and triggers processData, and anything
 * else shows a network-error toast.
 */
package me.garsavio.payment.activity;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.R;
import me.garsavio.payment.data.RecordDetail;

final class WithdrawProgressListener implements NetworkOperation.OperationListener {

    WithdrawProgressListener(WithdrawProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A success without data is sent down the failure path, so the activity never processes a
        // null record.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        this.activity.record = (RecordDetail)result.getData();
        this.activity.processData();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(R.string.network_error);
    }

    final WithdrawProgressActivity activity;
}

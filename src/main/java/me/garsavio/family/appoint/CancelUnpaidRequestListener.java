/*
 * Copies the outcome of a CancelUnpaidRequest into its AppointCancelUnpaidTask. On success the
 * parsed CommonPostResult becomes the task's data and the status becomes 3; on failure the status
 * becomes 5, together with the request's exception.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class CancelUnpaidRequestListener extends SimpleRequestListener {
    final AppointCancelUnpaidTask task;

    CancelUnpaidRequestListener(AppointCancelUnpaidTask appointCancelUnpaidTask) {
        this.task = appointCancelUnpaidTask;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // The request data is cast to OperationResult and unwrapped once more; the data stored can
        // be null after a JSON error. The data is set before the status.
        task.setData((CommonPostResult) ((NetworkOperation.OperationResult) result.getData()).getData());
        this.task.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.task.setStatus(5, result.getException());
    }
}

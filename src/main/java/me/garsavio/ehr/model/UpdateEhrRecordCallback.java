/*
 * Turns the queue's outcome for an update request into state on UpdateEhrModel. A non-null
 * payload's SubmitResultDetail becomes the model's data with status 3. A null payload, or a call
 * to onRequestFailed, sets status 5 carrying the request's exception.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class UpdateEhrRecordCallback extends SimpleRequestListener {
    final UpdateEhrModel task;
    UpdateEhrRecordCallback(UpdateEhrModel model) {
        super();
        task = model;
    }
    @Override
    public final void onRequestSucceeded(RequestResult result) {
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }
        OperationResult data = (OperationResult) result.getData();
        task.setData((SubmitResultDetail) data.getData());
        task.setStatus(3);
    }
    @Override
    public final void onRequestFailed(RequestResult result) {
        task.setStatus(5, result.getException());
    }
}

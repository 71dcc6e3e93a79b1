/*
 * Turns the queue's outcome for a detail request into state on GetEhrDetailModel. A non-null
 * payload is unwrapped as an OperationResult and its EhrDetail becomes the model's data with
 * status 3. A null payload or a failure sets status 5 with the request's exception.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class GetEhrDetailCallback extends SimpleRequestListener {
    final GetEhrDetailModel task;
    GetEhrDetailCallback(GetEhrDetailModel model) {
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
        task.setData((EhrDetail) data.getData());
        task.setStatus(3);
    }
    @Override
    public final void onRequestFailed(RequestResult result) {
        task.setStatus(5, result.getException());
    }
}

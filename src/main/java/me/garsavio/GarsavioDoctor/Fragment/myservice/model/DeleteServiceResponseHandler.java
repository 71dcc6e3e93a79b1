/*
 * Copies the outcome of the delete request onto its DeleteServiceModel. On success it stores the
 * parsed CommonResult and sets status 3; on failure it sets status 5 with the request's exception.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;

final class DeleteServiceResponseHandler extends SimpleRequestListener {
	
	final DeleteServiceModel model;
	
	DeleteServiceResponseHandler(final DeleteServiceModel model) {
		this.model = model;
	}
	
	@Override
	public final void onRequestSucceeded(RequestResult result) {
		if (result.getData() != null) {
			NetworkOperation.OperationResult response = (NetworkOperation.OperationResult) result.getData();
			model.setData((CommonResult) response.getData());
            model.setStatus(3);
		} else {
            // A reply with no data goes through the failure path, so it is reported as status 5.
            onRequestFailed(result);
		}
	}

	@Override
	public final void onRequestFailed(RequestResult result) {
        model.setStatus(5, result.getException());
	}
}

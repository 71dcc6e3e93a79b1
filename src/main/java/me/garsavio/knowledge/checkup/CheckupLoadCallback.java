/*
 * Passes a CheckupRequest's outcome back to its CheckupLoader: success unwraps the
 * OperationResult, stores the CheckupDetail and sets status 3, and failure sets status 5 with the
 * request's exception.
 */
package me.garsavio.knowledge.checkup;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class CheckupLoadCallback extends SimpleRequestListener {

    final CheckupLoader loader;
	
	CheckupLoadCallback(CheckupLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onRequestSucceeded(RequestResult result) {
        NetworkOperation.OperationResult opResult = (NetworkOperation.OperationResult) result.getData();
        // A response that failed to parse still arrives here, carrying null data.
        loader.setData((CheckupDetail) opResult.getData());
        loader.setStatus(3);
	}

	@Override
	public void onRequestFailed(RequestResult result) {
		loader.setStatus(5, result.getException());
	}

}

package me.garsavio.knowledge.drug;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

/**
 * Routes drug detail results into the loader and sets status 3 on success; an unreadable answer
 * takes the failure path.
 */
final class DrugLoadCallback extends SimpleRequestListener {

    final DrugLoader loader;

    DrugLoadCallback(DrugLoader loader) {
        this.loader = loader;
    }

	@Override
	public void onRequestSucceeded(RequestResult result) {
        NetworkOperation.OperationResult opResult = (NetworkOperation.OperationResult) result.getData();
        // An answer that could not be read gives no result and counts as a failure.
        if (opResult == null) {
            onRequestFailed(result);
            return;
        }
        loader.setData((Drug) opResult.getData());
        loader.setStatus(3);
	}

	@Override
	public void onRequestFailed(RequestResult result) {
        // cached data is still shown, so report it as stale instead of failed
        if (loader.getData() != null) {
            // Status 6 means failed with data still present; 5 means failed with nothing to show.
            loader.setStatus(6, result.getException());
        } else {
            loader.setStatus(5, result.getException());
        }
	}
}

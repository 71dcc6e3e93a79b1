/*
 * Turns the result of a favorite sync operation into a success or failure call on the
 * FavoriteListener for one item id.
 */
package me.garsavio.model.datamanager;

import me.garsavio.model.data.ApiResult;
import me.garsavio.model.network.NetworkOperation;

final class FavoriteSyncCallback implements NetworkOperation.OperationListener {
	final FavoriteManager.FavoriteListener listener;
	final FavoriteManager manager;
	final String itemId;

	FavoriteSyncCallback(FavoriteManager manager, FavoriteManager.FavoriteListener listener, String itemId) {
		this.manager = manager;
		this.listener = listener;
		this.itemId = itemId;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		// With no listener, no result data, or data that is not an ApiResult, nothing is reported.
		if (listener != null && result != null && result.getData() != null) {
			if (result.getData() instanceof ApiResult) {
				if (((ApiResult) result.getData()).mIsSuccess) {
					listener.onOperationFavorReturn(this.itemId, true);
				}
				else {
					// A reply with mIsSuccess false reports failure through the same path, with no
					// exception.
					operationExecutedFailed(op, null);
				}
			}
		}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation op, Exception e) {
		if (listener != null) {
			listener.onOperationFavorReturn(this.itemId, false);
		}
	}
}

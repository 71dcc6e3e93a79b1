/*
 * Handles the start page ad request: on success it passes the StartPageAdInfo to the listener,
 * saves it through the manager and queues its image downloads; otherwise it reports failure.
 */
package me.garsavio.model.datamanager;

import android.content.Context;

import me.garsavio.model.data.ad.StartPageAdInfo;
import me.garsavio.model.network.NetworkOperation;

final class StartPageAdCallback implements NetworkOperation.OperationListener {
	final CachedDataManager.RemoteDataListener listener;
	final StartPageAdManager manager;
	final Context context;

	StartPageAdCallback(StartPageAdManager manager, CachedDataManager.RemoteDataListener listener, Context context) {
		this.manager = manager;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		// A null result or null data goes down the failure path with a null exception.
		if (result == null || result.getData() == null) {
			operationExecutedFailed(operation, null);
		} else {
			// The cast expects the operation to deliver a StartPageAdInfo.
			StartPageAdInfo adInfo = (StartPageAdInfo)result.getData();
			if (listener != null) {
				listener.onGetRemoteDataFinish(adInfo, null);
			}
			manager.saveToFile(adInfo);
			manager.downloadImages(context, adInfo.startPageAds);
		}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
		if (listener != null) {
			listener.onGetRemoteDataFinish(null, e);
		}
	}
}

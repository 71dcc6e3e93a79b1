/*
 * Adapts a network operation listener to a CachedDataManager.RemoteDataListener. Success with data
 * passes that data and a null exception on. Failure passes null data and the exception. A null
 * listener is skipped on both paths.
 */
package me.garsavio.family.vip;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class VipInfoCallback implements NetworkOperation.OperationListener {
    VipInfoCallback(final VipDataManager dataManager, final CachedDataManager.RemoteDataListener listener) {
        this.manager = dataManager;
        this.listener = listener;
    }

    final VipDataManager manager;
    final CachedDataManager.RemoteDataListener listener;

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {

        // A null result or null data returns without calling the listener, so the caller gets no
        // callback in that case.
        if (result == null || result.getData() == null) {

            return;
        }

        if (listener != null) {

            listener.onGetRemoteDataFinish(result.getData(), null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {

        if (listener != null) {

            listener.onGetRemoteDataFinish(null, exception);
        }
    }
}

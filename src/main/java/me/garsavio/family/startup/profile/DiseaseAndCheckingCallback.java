/*
 * Bridges the network reply for disease and check choices into DiseaseAndCheckingManager: a
 * successful reply is cached through setLocalData, then the optional RemoteDataListener is told.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class DiseaseAndCheckingCallback implements NetworkOperation.OperationListener{

    final DiseaseAndCheckingManager manager;
    final CachedDataManager.RemoteDataListener callback;

    DiseaseAndCheckingCallback(DiseaseAndCheckingManager manager, CachedDataManager.RemoteDataListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A null result or null data ends here, so the listener gets no call at all in that case.
        if (operationResult != null && operationResult.getData() != null) {
            manager.setLocalData((DiseaseAndCheckingItem) operationResult.getData());
            if (callback != null)
                callback.onGetRemoteDataFinish(operationResult.getData(), null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        // Failures reach the listener as null data plus the exception, and nothing is cached.
        if (callback != null)
            callback.onGetRemoteDataFinish(null, e);
    }
}

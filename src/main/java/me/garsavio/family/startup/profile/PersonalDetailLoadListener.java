/*
 * Bridges the network operation for the health detail back to the cache manager. A successful
 * reply is saved as local data and then passed to the caller's listener; a failure is forwarded
 * with a null result.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class PersonalDetailLoadListener implements NetworkOperation.OperationListener {
    final HealthProfileManager healthPersonalManager;
    final CachedDataManager.RemoteDataListener callback;

    PersonalDetailLoadListener(HealthProfileManager healthPersonalManager,
            CachedDataManager.RemoteDataListener callback) {
        this.healthPersonalManager = healthPersonalManager;
        this.callback = callback;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null result or null data returns without saving and without notifying the callback.
        if (result == null || result.getData() == null)
            return;
        healthPersonalManager.setLocalData((HealthPersonalDetail) result.getData());
        // When the callback is null, the data is only cached.
        if (callback != null) {
            callback.onGetRemoteDataFinish(result.getData(), null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        if (callback != null) {
            callback.onGetRemoteDataFinish(null, exception);
        }
    }

}

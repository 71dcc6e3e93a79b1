/*
 * Receives the doctor-location list from the network, stores it through
 * AppointLocationDataManager.saveToFile, and then notifies an optional RemoteDataListener with the
 * result.
 */
package me.garsavio.family.appoint;

import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class AppointDocListCallback implements NetworkOperation.OperationListener {
    final AppointLocationDataManager locationStore;
    final CachedDataManager.RemoteDataListener dataCallback;

    AppointDocListCallback(AppointLocationDataManager appointLocationDataManager, CachedDataManager.RemoteDataListener remoteDataListener) {
        this.locationStore = appointLocationDataManager;
        this.dataCallback = remoteDataListener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or payload skips the save and goes to operationExecutedFailed, but control
        // still falls through to the notification below, which can then pass on a null result.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            this.locationStore.saveToFile((AppointDocLocationList) result.getData());
        }
        // The data listener is optional; when none is set, the save still happens.
        if (this.dataCallback != null) {
            this.dataCallback.onGetRemoteDataFinish(result, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}

/*
 * Turns the outcome of a HomeLiveRequest into the HomeLiveDataLoader's state. Data that is present
 * is stored with setLocalData and status 3. A missing result or missing data goes down the failure
 * path, which sets status 5.
 */
package me.garsavio.GarsavioDoctor.home.homeLive;

import android.content.Context;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class HomeLiveLoadCallback extends NetworkOperationListener {

    final HomeLiveDataLoader loader;

    HomeLiveLoadCallback(HomeLiveDataLoader loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // This also covers the result with null data that HomeLiveRequest builds when the JSON
        // cannot be parsed.
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(operation, null);
            return;
        }

        HomeServiceCommonDetail mHomeLiveDetail = (HomeServiceCommonDetail) result.getData();
        // The detail is stored first, so it is already in place when status 3 is set.
        this.loader.setLocalData(mHomeLiveDetail);
        this.loader.setStatus(3);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.loader.setStatus(5);
    }
}

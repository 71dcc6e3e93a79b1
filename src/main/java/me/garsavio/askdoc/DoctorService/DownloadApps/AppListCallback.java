/*
 * Turns the network result for the app list into loader state: a non-null result is stored on the
 * AppListLoader and marked loaded, and anything else is sent down the failure path, which marks
 * the loader as errored.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AppListCallback extends NetworkOperationListener {
    final AppListLoader loader;

    AppListCallback(AppListLoader appListLoader, Context context) {
        super(context);
        this.loader = appListLoader;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A success with no result or no data is treated as a failure with a null exception, so
        // listeners never see a loaded state without data.
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(networkOperation, null);
        } else {
            this.loader.setData((AppList) operationResult.getData());
            this.loader.setStatus(DataModel.STATUS_LOADED);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        super.operationExecutedFailed(networkOperation, exception);
        // The parent's failure handling runs first, and only then is the loader's error status
        // set, with the exception passed along.
        this.loader.setStatus(DataModel.STATUS_ERROR, exception);
    }
}

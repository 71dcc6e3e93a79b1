/*
 * Turns the network result of a take-gold request into model state. Non-null data is stored on
 * DownloadAppTakeGoldModel as a TakeGoldResult and marked loaded, and any other result goes down
 * the inherited failure path.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.Context;

import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class TakeGoldCallback extends NetworkOperationListener {
    final DownloadAppTakeGoldModel model;

    TakeGoldCallback(DownloadAppTakeGoldModel takeGoldModel, Context context) {
        super(context);
        this.model = takeGoldModel;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A null result or null data is handled as a failure with no exception, so the model is
        // never marked loaded without a result.
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(networkOperation, null);
        } else {
            this.model.setData((DownloadAppTakeGoldModel.TakeGoldResult) operationResult.getData());
            this.model.setStatus(DataModel.STATUS_LOADED);
        }
    }
}

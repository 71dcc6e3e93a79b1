/*
 * Reports a finished card request back to a FetchCardModel. On success it stores the JSON response
 * as the model's data and marks the model loaded, which is the status CardResultListener acts on.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

import org.json.JSONObject;

final class FetchCardCallback implements NetworkOperation.OperationListener {

    final FetchCardModel model;
    
    FetchCardCallback(FetchCardModel model) {
        this.model = model;
    }

    @Override
    final public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // STATUS_LOADED is the value listeners here treat as loaded data.
        model.setData((JSONObject) result.getData());
        model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    final public void operationExecutedFailed(NetworkOperation operation, Exception exception) {

    }
}

/*
 * Routes a network reply for one page back to its ListModel, keeping the page's loadIndex so the
 * model can tell a first load from a later one.
 */
package me.garsavio.model;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class ListDataCallback extends SimpleRequestListener {
    
    ListDataCallback(ListModel model, int loadIndex) {
        super();
        this.model = model;
        this.loadIndex = loadIndex;
    }
    
    final ListModel model;
    final int loadIndex;

    @Override
    public final void onRequestSucceeded(RequestResult requestResult) {
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult) requestResult.getData();
        // A success with no OperationResult leaves the data as it is and only marks the model
        // loaded.
        if (operationResult != null) {
            this.model.onRequestDataReturn(loadIndex, operationResult.getData());
        } else {
            this.model.setStatus(DataModel.STATUS_LOADED);
        }
    }
    
    @Override
    public final void onRequestFailed(RequestResult requestResult) {
        this.model.onRequestDataFailed(loadIndex, requestResult.getException());
    }
}

/*
 * Network listener that moves the outcome of the cart delete request into
 * DeleteShoppingCartItemModel, so listeners registered on that model see the result.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

/**
 * Converts a delete result into model STATUS_LOADED or STATUS_ERROR.
 */
final class DeleteShoppingCartItemCallback extends SimpleRequestListener {
    final DeleteShoppingCartItemModel model;

    DeleteShoppingCartItemCallback(DeleteShoppingCartItemModel model) {
        this.model = model;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        // Missing data is routed to onRequestFailed, which sets STATUS_ERROR.
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }
        // The payload is wrapped in an OperationResult, whose own data is the parsed
        // DeleteShoppingCartItemDetail.
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult) result.getData();
        // Data is set before the status, so listeners that read getData on STATUS_LOADED find the
        // new result.
        this.model.setData((DeleteShoppingCartItemDetail) operationResult.getData());
        this.model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult result) {
        // The request's exception goes along with the error status, for listeners to show.
        this.model.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}

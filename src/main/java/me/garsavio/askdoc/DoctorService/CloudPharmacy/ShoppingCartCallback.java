package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

/**
 * Converts a cart info result into model status 3 or 5.
 */
final class ShoppingCartCallback extends SimpleRequestListener {
    final ShoppingCartModel model;

    ShoppingCartCallback(ShoppingCartModel model) {
        this.model = model;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        // A success without data becomes status 5.
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }
        NetworkOperation.OperationResult operationResult = (NetworkOperation.OperationResult) result.getData();
        ShoppingCartModel shoppingCartModel = this.model;
        shoppingCartModel.setData((ShoppingCartDetail) operationResult.getData());
        this.model.setStatus(3);
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult result) {
        this.model.setStatus(5, result.getException());
    }
}

/*
 * Sends one request that deletes shopping cart entries. The goods ids and cart ids given at
 * construction go, as two lists, into a DeleteShoppingCartItemRequest on the app-wide request
 * queue, and a DeleteShoppingCartItemCallback built on this model receives the reply.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import java.util.ArrayList;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class DeleteShoppingCartItemModel extends DataModel<DeleteShoppingCartItemDetail> {

    private ArrayList<String> mGoodIdList;
    private ArrayList<String> mShoppingCartIdList;

    public DeleteShoppingCartItemModel(ArrayList<String> goodsIdList, ArrayList<String> cartIdList) {
        this.mGoodIdList = goodsIdList;
        this.mShoppingCartIdList = cartIdList;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // Runs on each load and ignores params, so every reload sends the same two lists again.
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).
                sendRequest(new DeleteShoppingCartItemRequest(mGoodIdList, mShoppingCartIdList),
                new DeleteShoppingCartItemCallback(this));
    }
}

/*
 * Data model for the cart of one problem id. Each load sends a ShoppingCartRequest on the app-wide
 * queue, and ShoppingCartCallback writes the result back.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class ShoppingCartModel extends DataModel<ShoppingCartDetail> {
    private String mProblemId = "";

    public ShoppingCartModel(String problemid) {
        this.mProblemId = problemid;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue netqueue = NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext());
        ShoppingCartRequest request = new ShoppingCartRequest(this.mProblemId);
        netqueue.sendRequest(request, new ShoppingCartCallback(this));
    }
}

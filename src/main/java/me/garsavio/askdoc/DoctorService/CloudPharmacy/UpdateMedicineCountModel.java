/*
 * Data model for a cart update. Each load sends an UpdateShoppingCartRequest built from the
 * all-selected value and the goods list given at construction, and UpdateMedicineCountCallback
 * stores the result.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import java.util.ArrayList;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class UpdateMedicineCountModel extends DataModel<UpdateMedicineCountDetail> {
    /**
     * Sent as the all_selected form value; the constructor always overwrites this initial value.
     */
    private String mAllSelected = "0";
    private ArrayList<MedicineDetail> mGoodsInfoList;

    public UpdateMedicineCountModel(String allSelected, ArrayList<MedicineDetail> list) {
        this.mAllSelected = allSelected;
        this.mGoodsInfoList = list;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue netqueue = NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext());
        UpdateShoppingCartRequest request = new UpdateShoppingCartRequest(this.mAllSelected, this.mGoodsInfoList);
        netqueue.sendRequest(request, new UpdateMedicineCountCallback(this));
    }
}

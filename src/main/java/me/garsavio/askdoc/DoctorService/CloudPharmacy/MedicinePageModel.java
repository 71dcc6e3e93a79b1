/*
 * Data model for one product detail page. Each load builds a MedicinePageRequest from the goods
 * code, problem id and source given at construction. It sends the request on the app-wide queue,
 * and MedicinePageCallback writes the result back.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class MedicinePageModel extends DataModel<MedicinePageDetail> {
    private String mGoodsCode;
    private String mProblemId;
    private String mSource;

    public MedicinePageModel(String goodscode, String problemid, String source) {
        this.mGoodsCode = goodscode;
        this.mProblemId = problemid;
        this.mSource = source;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue netqueue = NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext());
        MedicinePageRequest request = new MedicinePageRequest(this.mGoodsCode, this.mProblemId, this.mSource);
        netqueue.sendRequest(request, new MedicinePageCallback(this));
    }
}

/*
 * Loads one record's EhrDetail by id. doLoadData queues a GetEhrDetailRequest on the app-wide
 * request queue, and GetEhrDetailCallback writes the result and status back here.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class GetEhrDetailModel extends DataModel<EhrDetail> {
    /**
     * Fixed at construction, since no setter exists.
     */
    private String mEhrId;
    public GetEhrDetailModel(String ehrId) {
        this.mEhrId = ehrId;
    }
    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue.getInstance(
                GarsavioApp.getInstance().getApplicationContext()).
                sendRequest(new GetEhrDetailRequest(this.mEhrId),
                        new GetEhrDetailCallback(this));
    }
}

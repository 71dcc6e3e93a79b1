/*
 * Submits the held EhrDetail as a new record. doLoadData queues a CreateEhrRecordRequest on the
 * app-wide request queue, and CreateEhrRecordCallback writes the parsed SubmitResultDetail and a
 * status back onto this model.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class CreateEhrModel extends DataModel<SubmitResultDetail> {

    private EhrDetail mEhrDetail;

    public CreateEhrModel(EhrDetail detail) {
        this.mEhrDetail = detail;
    }

    /**
     * This affects later loads only; a request already queued keeps the detail object it was built
     * with.
     */
    public final void setEhrDetail(EhrDetail detail) {
        this.mEhrDetail = detail;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue.getInstance(
                GarsavioApp.getInstance().getApplicationContext()).
                sendRequest(new CreateEhrRecordRequest(this.mEhrDetail),
                        new CreateEhrRecordCallback(this));
    }

}

/*
 * Submits edits to an existing record. doLoadData queues an UpdateEhrRecordRequest built from the
 * held id and detail, and UpdateEhrRecordCallback stores the parsed SubmitResultDetail and a
 * status on this model.
 */
package me.garsavio.ehr.model;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;

public final class UpdateEhrModel extends DataModel<SubmitResultDetail> {

    private EhrDetail mEhrDetail;
    private String mEhrId;

    public UpdateEhrModel(EhrDetail detail, String id) {
        this.mEhrDetail = detail;
        this.mEhrId = id;
    }

    /**
     * Replaces both values together; a request already queued keeps the pair it was built with.
     */
    public final void setEhrDetail(EhrDetail detail, String id) {
        this.mEhrDetail = detail;
        this.mEhrId = id;
    }

    @Override
    protected final void doLoadData(Object[] args) {
        NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).
                sendRequest(new UpdateEhrRecordRequest(this.mEhrId, this.mEhrDetail),
                        new UpdateEhrRecordCallback(this));

    }

}

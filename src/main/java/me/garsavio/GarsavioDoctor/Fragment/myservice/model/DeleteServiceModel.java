/*
 * Runs one delete-service request when loadData is called. It posts the service id and type, and
 * DeleteServiceResponseHandler stores the CommonResult and the status on this model, where its
 * status listener reads them.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CommonResult;

/**
 * 删除某个服务数据项
 */

public final class DeleteServiceModel extends DataModel<CommonResult> {
	
    private String mServiceId = "";
    private String mServiceType = "";

    public DeleteServiceModel(String serviceId, String type) {
        mServiceId = serviceId;
        mServiceType = type;
    }

    @Override
    protected final void doLoadData(Object[] objects) {
        // Uses the application context, so the request does not hold on to an activity.
        NetworkRequestQueue reqQueue = NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext());
        reqQueue.sendRequest(new DeleteServiceRequest(mServiceId, mServiceType), new DeleteServiceResponseHandler(this));
    }
}

/*
 * GET operation for one clinic order, whose result object is a PhoneServiceDetail; the
 * three-argument constructor can add an auto flag to the query.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PhoneServiceDetailOperation extends GetOperation {

    private String mServiceId;
    /**
     * Stays false unless the three-argument constructor sets it.
     */
    private boolean mIsAuto = false;

    public PhoneServiceDetailOperation(String serviceId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId;
    }

    public PhoneServiceDetailOperation(String serviceId, boolean isAuto, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId;
        this.mIsAuto = isAuto;
    }

    @Override
    public final String buildUrlQuery() {

        // For id 7 the query is /api/clinic/order/7/, or /api/clinic/order/7/?auto=1 when mIsAuto
        // is true; PhoneServiceWaitingActivity uses the auto form.
        if (!mIsAuto)
            return String.format("/api/clinic/order/%s/", mServiceId);
        else
            return String.format("/api/clinic/order/%s/?auto=1", mServiceId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // A new PhoneServiceDetail is returned on each call as the result object.
        return new PhoneServiceDetail();
    }

}

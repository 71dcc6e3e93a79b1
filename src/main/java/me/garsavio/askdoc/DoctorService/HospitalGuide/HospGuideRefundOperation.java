/*
 * Asks the server to refund one hospital guide service, which is addressed by its id in the URL
 * path.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class HospGuideRefundOperation extends GetOperation {
    private String mServiceId;

    public HospGuideRefundOperation(String serviceId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v7/hospital_guide/%s/user_refund/", this.mServiceId);
    }

    @Override
    protected final String[] getPostData() {
        // An empty array means the request carries no post fields.
        return new String[0];
    }
}

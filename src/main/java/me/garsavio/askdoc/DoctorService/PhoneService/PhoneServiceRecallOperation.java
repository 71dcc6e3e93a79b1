/*
 * GET operation addressed to one phone service's recall path, so service id 9 gives
 * /api/v6/phone/9/recall/; it defines no result object of its own.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PhoneServiceRecallOperation extends GetOperation {

    private String mServiceId;

    public PhoneServiceRecallOperation(
            String serviceId,
            NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId; // 服务ID
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v6/phone/%s/recall/", mServiceId);
    }
}

/*
 * Describes a POST that records a service expectation for a doctor, with the doctor id in the path
 * and the service type as the type query parameter. The listener is passed to the superclass.
 */
package me.garsavio.docservice.model.doctor.expectation;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ServiceExpectationRequest extends PostOperation {
    private String mDoctorId;
    private String mServiceType;

    public ServiceExpectationRequest(String doctorId, String serviceType, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mDoctorId = doctorId;
        this.mServiceType = serviceType;
    }

    @Override
    public final String buildUrlQuery() {
        // Values are inserted without URL encoding. For example, id 7 and type "video" give
        // /api/v7/service_expectation/7?type=video.
        return String.format("/api/v7/service_expectation/%s?type=%s", new Object[]{this.mDoctorId, this.mServiceType});
    }

    // All parameters travel in the query string; no body is posted.
    @Override
    protected final String[] getPostData() {
        return null;
    }
}

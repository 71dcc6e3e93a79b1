/*
 * Fetches emergency problem info for a source problem and a service with a GET request, and parses
 * the reply into an EmergencyId.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class EmergencyProblemRequest extends GetOperation {
    private String mProblemId;
    private String mServiceId;

    public EmergencyProblemRequest(String problemId, String serviceId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
        this.mServiceId = serviceId;
    }

    @Override
    public final String buildUrlQuery() {
        // Ids are concatenated as given, so a null id is sent as the text null.
        return "/api/v8/emergency_graph/get_emergency_problem_info/?source_problem_id=" + this.mProblemId + "&service_id=" + this.mServiceId;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new EmergencyId();
    }
}

/*
 * GET request to the limit_ask infos endpoint. Its result object is a new ProblemLimitDetail, and
 * the listener given to the constructor is passed straight to GetOperation.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemLimitDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class LimitAskInfoRequest extends GetOperation {
    public LimitAskInfoRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/limit_ask/infos/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ProblemLimitDetail();
    }
}

/*
 * Describes the GET request for a problem's reassessment data: the problem id is placed in the URL
 * path, and the response is parsed into a fresh ReassessInfo.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetReassessInfoRequest extends GetOperation {

    private String mProblemId;

    public GetReassessInfoRequest(String problemId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
    }

    @Override
    public final String buildUrlQuery() {
        // With problem id 123 the query becomes /api/v6/problem/123/get_reassess_info; a null id
        // is formatted as the text null.
        return String.format("/api/v6/problem/%s/get_reassess_info", mProblemId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ReassessInfo();
    }

}

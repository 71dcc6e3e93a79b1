/*
 * Defines a GetOperation that requests a refund for one problem by id and parses the reply into a
 * CommonResult.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ProblemRefundOperation extends GetOperation {
    private String mProblemId;

    public ProblemRefundOperation(String problemId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        // The id is placed in the path unchanged: id "123" gives
        // "/api/clinic/problem/123/refund/".
        return String.format("/api/clinic/problem/%s/refund/", this.mProblemId);
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final String[] getPostData() {
        // The request carries no extra parameters.
        return new String[0];
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final JSONableObject prepareResultObject() {
        return new CommonResult();
    }
}

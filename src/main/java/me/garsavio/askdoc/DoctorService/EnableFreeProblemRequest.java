/*
 * Builds the GET path for the v7 enable_free_problem call, with the problem id placed in the path
 * as given. Only the three-argument constructor can request the QA ad flag; the two-argument one
 * leaves it false.
 */
package me.garsavio.askdoc.DoctorService;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class EnableFreeProblemRequest extends GetOperation {

    public EnableFreeProblemRequest(String problemId,
                                    NetworkOperation.OperationListener listener) {
        super(listener);
        mProblemId = problemId;
    }

    public EnableFreeProblemRequest(String problemId, boolean isAdQa,
                                    NetworkOperation.OperationListener listener) {
        super(listener);
        mProblemId = problemId;
        mIsAdQa = isAdQa;
    }

    @Override
    public final String buildUrlQuery() {
        // With the flag set, the path gains a fixed query, so id 42 gives
        // /api/v7/enable_free_problem/42/?show_qa_ad=1.
        if (mIsAdQa) {
            return String.format("/api/v7/enable_free_problem/%s/?show_qa_ad=%s", mProblemId, 1);
        }
        return String.format("/api/v7/enable_free_problem/%s/", mProblemId);
    }

    private String mProblemId;
    private boolean mIsAdQa;
}

/*
 * POST request that sends a problem's reassessment: the problem id goes into the URL path, and the
 * attitude and content go as form fields.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SubmitReassessRequest extends PostOperation {

    private String mAttitude;
    private String mContent;
    private String mProblemId;

    public SubmitReassessRequest(String problemId, String attitude, String content,
            NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
        this.mAttitude = attitude;
        this.mContent = content;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v6/problem/%s/user_reassess", mProblemId);
    }

    @Override
    protected final String[] getPostData() {
        // Entries alternate between key and value, so each key is paired with the element that
        // follows it; reordering the array would break the pairing.
        return new String[] {
                "reassess_attitude", mAttitude,
                "reassess_content", mContent
        };
    }

}

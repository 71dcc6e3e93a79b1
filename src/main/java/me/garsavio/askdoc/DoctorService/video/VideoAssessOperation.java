/*
 * Video variant of an assess request: every constructor argument goes unchanged to
 * AssessOperation, and only the request path changes, built from the inherited mId.
 */
package me.garsavio.askdoc.DoctorService.video;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.AssessOperation;

public final class VideoAssessOperation extends AssessOperation {
    public VideoAssessOperation(String job, String content, boolean isPublic, String filename, ArrayList<String> localImgs, NetworkOperation.OperationListener listener) {
        super(job, content, isPublic, filename, localImgs, listener);
    }

    @Override // me.garsavio.model.network.weboperations.AssessOperation
    public final String buildUrlQuery() {
        // Example: an mId of 42 gives "/api/v6/video/42/assess/".
        return "/api/v6/video/" + this.mId + "/assess/";
    }
}

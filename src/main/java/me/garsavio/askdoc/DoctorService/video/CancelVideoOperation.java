/*
 * Builds a GET request that cancels one video session by putting its id into the path
 * /api/v6/video/<id>/cancel/, and it sends no post data.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CancelVideoOperation extends GetOperation {
    String mVideoId;

    public CancelVideoOperation(NetworkOperation.OperationListener listener, String mVideoId) {
        super(listener);
        this.mVideoId = mVideoId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v6/video/" + this.mVideoId + "/cancel/";
    }

    @Override
    protected final String[] getPostData() {
        return new String[0];
    }
}

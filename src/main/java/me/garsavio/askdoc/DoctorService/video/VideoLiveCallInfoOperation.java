/*
 * Sends a GET request for one video service's call info and parses the reply into VideoLiveInfo.
 * The incoming-call receiver sends it with the id taken from the call's user data.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class VideoLiveCallInfoOperation extends GetOperation {
    private String mVideoId;

    public VideoLiveCallInfoOperation(NetworkOperation.OperationListener callback, String id) {
        super(callback);
        this.mVideoId = id;
    }

    @Override
    public final String buildUrlQuery() {
        // For id "42" the path is /api/v6/video/42/call_info/, and a null id becomes the text
        // "null" in the path.
        return "/api/v6/video/" + this.mVideoId + "/call_info/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VideoLiveInfo();
    }
}

/*
 * Sends a GET request for one video service's details and parses the reply into
 * VideoServiceDetail, the type VideoDetailDataCallback casts its result to.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class VideoServiceDetailOperation extends GetOperation {
    private String mServiceId;

    public VideoServiceDetailOperation(NetworkOperation.OperationListener callback, String id) {
        super(callback);
        this.mServiceId = id;
    }

    @Override
    public final String buildUrlQuery() {
        // For id "42" the path is /api/v6/video/42/detail/, and a null id becomes the text "null"
        // in the path.
        return "/api/v6/video/" + this.mServiceId + "/detail/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VideoServiceDetail();
    }
}

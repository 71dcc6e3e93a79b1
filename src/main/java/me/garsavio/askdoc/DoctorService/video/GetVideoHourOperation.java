/*
 * Sends a GET request for one doctor's video inquiry hours and parses the reply into
 * VideoHourInfo, the type VideoHourCallback casts its data to.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetVideoHourOperation extends GetOperation {
    private String mDoctorId;

    public GetVideoHourOperation(NetworkOperation.OperationListener callback, String id) {
        super(callback);
        this.mDoctorId = id;
    }

    @Override
    public final String buildUrlQuery() {
        // For id "42" the path is /api/v6/video/42/inquiry_hour/, and a null id becomes the text
        // "null" in the path.
        return "/api/v6/video/" + this.mDoctorId + "/inquiry_hour/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VideoHourInfo();
    }
}

/*
 * Fetches one page of the user's video services. Instead of parsing the body itself, it supplies a
 * fresh VideoServiceDetail from prepareResultObject for the base GET operation to use as the
 * result object.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import me.garsavio.askdoc.DoctorService.video.VideoServiceDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class VideoServiceListRequest extends GetOperation {
    /**
     * The default of 1 is always replaced by the constructor's page argument.
     */
    private int mPage = 1;

    public VideoServiceListRequest(NetworkOperation.OperationListener operationListener, int page) {
        super(operationListener);
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v6/video/service_list/my/?page=" + this.mPage;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // A new object on each call, so separate requests do not share a result instance.
        return new VideoServiceDetail();
    }
}

/*
 * A POST operation that sends a follow value for one clinic. The URL path is built from the clinic
 * id, and the body is a single "follow" key/value pair. The reply is parsed into a fresh
 * CommunityClinicMainActivity.FollowResult, and the listener goes to PostOperation.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ClinicFollowRequest extends PostOperation {
    private String follow;
    private String clinicId;

    public ClinicFollowRequest(
            String clinicId, String follow, NetworkOperation.OperationListener listener) {
        super(listener);
        this.clinicId = clinicId;
        this.follow = follow;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, clinicId "12" gives "/api/v7/garsavio_clinic/12/follow/".
        return new StringBuilder("/api/v7/garsavio_clinic/").append(clinicId)
            .append("/follow/").toString();
    }

    @Override
    protected final String[] getPostData() {
        // A flat array with the key at index 0 and its value at index 1.
        String[] ret = new String[2];
        ret[0] = "follow";
        ret[1] = follow;
        return ret;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // A new result object is made on each call, so no parsed state is shared between requests.
        return new CommunityClinicMainActivity.FollowResult();
    }
}

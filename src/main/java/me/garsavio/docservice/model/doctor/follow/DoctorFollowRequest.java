/*
 * Describes a POST that follows or unfollows a doctor. The doctor id sits in the path and the
 * choice is posted as a single follow field.
 */
package me.garsavio.docservice.model.doctor.follow;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class DoctorFollowRequest extends PostOperation {
    private String mDocId;
    private boolean mFollow;

    public DoctorFollowRequest(String docId, boolean follow, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mDocId = docId;
        this.mFollow = follow;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v5/doctor/%s/follow", new Object[]{this.mDocId});
    }

    @Override
    protected final String[] getPostData() {
        // The two entries name the field and then its value, so true posts follow with "1" and
        // false posts it with "0".
        return new String[]{"follow", this.mFollow ? "1" : "0"};
    }
}

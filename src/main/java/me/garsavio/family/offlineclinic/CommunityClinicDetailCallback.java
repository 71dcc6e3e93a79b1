/*
 * Receives the community clinic detail request. On success it stores the result on the activity
 * and builds the page, and on failure it shows the default network-error toast.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;

final class CommunityClinicDetailCallback implements NetworkOperation.OperationListener {

    final CommunityClinicMainActivity activity;

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.activity.mCommunityClinicDetail = (CommunityClinicDetail) result.getData();
        // The result is stored even when it is null, but initView runs only for a non-null detail,
        // so a null result leaves the page unbuilt and shows no message.
        if (this.activity.mCommunityClinicDetail != null) {
            this.activity.initView();
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.showToast(R.string.default_network_error);
    }

    CommunityClinicDetailCallback(CommunityClinicMainActivity activity) {
        this.activity = activity;
    }
}

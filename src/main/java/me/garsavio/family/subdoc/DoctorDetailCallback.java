/*
 * Handles the result of the doctor detail request for the sub-doctor home screen. A failure shows
 * the default network error toast. A success stores the returned detail on the activity and builds
 * its view.
 */
package me.garsavio.family.subdoc;

import me.garsavio.model.network.NetworkOperation;

final class DoctorDetailCallback implements NetworkOperation.OperationListener {
    private final SubDocHomeActivity activity;

    DoctorDetailCallback(SubDocHomeActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(me.garsavio.family.AppResourceIds.StringRes2.default_network_error);
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.mSubDocDetail = ((SubDocDetail) result.getData());
        // A null payload leaves mSubDocDetail null and skips initView, so the screen is not
        // filled.
        if (this.activity.mSubDocDetail != null) {
            this.activity.initView();
        }
    }
}

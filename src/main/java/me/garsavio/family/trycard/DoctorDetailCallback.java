/*
 * Receives the trial doctor detail load. A non-null payload is stored on the activity and rendered
 * with loadViews. A null result or payload, or a request failure, shows a network error toast and
 * leaves the previous detail in place.
 */
package me.garsavio.family.trycard;

import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class DoctorDetailCallback implements OperationListener {
    final ClinicDoctorTrycardHomeActivity activity;

    DoctorDetailCallback(ClinicDoctorTrycardHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        if(result == null || result.getData() == null) {
            this.operationExecutedFailed(operation, null);
            return;
        }

        // The cast relies on the operation having been built with ClinicDoctorTrycardDetail as its
        // result class, as loadDoctorDetail does.
        this.activity.mDoctorTryCardDetail = (ClinicDoctorTrycardDetail)result.getData();
        if(this.activity.mDoctorTryCardDetail != null) {
            this.activity.loadViews();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(StringRes2.default_network_error);
    }
}

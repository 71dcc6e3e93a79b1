/*
 * Receives the result of a doctor detail request for the activity. A result carrying data is
 * stored as mDocDetail before refreshView is called. Anything else shows the default network error
 * toast.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class DoctorDetailListener implements NetworkOperation.OperationListener {
    final OfflineClinicAppointIntroActivity activity;

    DoctorDetailListener(OfflineClinicAppointIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // A success that carries no data is treated as a failure and reuses the same toast path,
        // with a null exception.
        if ((result != null) && (result.getData() != null)) {
            this.activity.mDocDetail = ((OfflineClinicDoctorDetail) result.getData());
            this.activity.refreshView();
        } else {
            this.operationExecutedFailed(operation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast(AppResourceIds.StringRes2.default_network_error);
    }
}

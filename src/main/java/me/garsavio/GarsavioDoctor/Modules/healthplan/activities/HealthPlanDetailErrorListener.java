/*
 * Network listener for the health plan detail screen that reacts only to failure, showing the
 * network error toast on the activity; a successful result is ignored here.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class HealthPlanDetailErrorListener implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;

    HealthPlanDetailErrorListener(HealthPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.showToast(R.string.network_error);
    }
}

/*
 * Receives share info for HealthPlanDetailActivity and passes it to showShareButton. A null result
 * or null data is routed to the failure handler with a null exception; that handler does nothing,
 * so no share button appears.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;
import me.garsavio.model.network.NetworkOperation;

final class ShareInfoCallback implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;

    ShareInfoCallback(HealthPlanDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null) {
            if (result.getData() == null) {
                this.operationExecutedFailed(operation, null);
            }
            else {
                // Class.cast throws ClassCastException if the data is not a HealthPlanShareInfo.
                HealthPlanShareInfo shareInfo = HealthPlanShareInfo.class.cast(result.getData());
                this.activity.showShareButton(shareInfo);
            }
        }
        else {
            this.operationExecutedFailed(operation, null);
        }
    }
}

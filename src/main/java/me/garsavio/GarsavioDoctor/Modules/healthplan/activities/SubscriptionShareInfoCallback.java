/*
 * Receives share info for HealthPlanSubscriptionActivity and passes it to showShareButton. A null
 * result or null data goes to the failure handler with a null exception; that handler does
 * nothing, just as on a real failure.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;
import me.garsavio.model.network.NetworkOperation;

final class SubscriptionShareInfoCallback implements NetworkOperation.OperationListener {
    final HealthPlanSubscriptionActivity activity;

    SubscriptionShareInfoCallback(HealthPlanSubscriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(operation, null);
        } else {
            // Class.cast throws ClassCastException if the data is any other type.
            HealthPlanShareInfo shareInfo = HealthPlanShareInfo.class.cast(result.getData());
            this.activity.showShareButton(shareInfo);
        }
    }
}

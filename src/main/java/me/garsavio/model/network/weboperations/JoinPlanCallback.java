/*
 * Passes the outcome of a join-plan request back into its JoinPlanLoader. On success it unwraps
 * the OperationResult held in the request result, casts its data to JoinPlanInfo and marks the
 * loader loaded. On failure it clears the data and records an error status with the request's
 * exception. Both paths set the data before the status.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.healthplan.JoinPlanInfo;
import me.garsavio.model.network.NetworkOperation;

final class JoinPlanCallback extends SimpleRequestListener {
    final JoinPlanLoader loader;

    JoinPlanCallback(JoinPlanLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        this.loader.setData((JoinPlanInfo) ((NetworkOperation.OperationResult) result.getData()).getData());
        this.loader.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.loader.setData(null);
        this.loader.setStatus(DataModel.STATUS_ERROR, result.getException());
    }
}

/*
 * Completes an Invite2MakeGoldModel request. On success it stores the parsed FinishInvite and sets
 * STATUS_LOADED. On failure it sets STATUS_ERROR with the exception.
 */
package me.garsavio.askdoc.DoctorService.Invite;

import me.garsavio.model.DataModel;
import me.garsavio.model.network.NetworkOperation;

final class FinishGoldCallback implements NetworkOperation.OperationListener {

    final Invite2MakeGoldModel model;

    FinishGoldCallback(Invite2MakeGoldModel model) {
        this.model = model;
    }

    @Override
    final public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // This cast relies on the operation having been built with FinishInvite.class.
        model.setData((Invite2MakeGoldModel.FinishInvite) result.getData());

        model.setStatus(DataModel.STATUS_LOADED);
    }

    @Override
    final public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The exception travels with STATUS_ERROR to GoldTakeListener.
        model.setStatus(DataModel.STATUS_ERROR, exception);
    }
}

package me.garsavio.askdoc.DoctorService.Invite;

import me.garsavio.model.network.NetworkOperation;

final class FinishGoldCallback implements NetworkOperation.OperationListener {

    final Invite2MakeGoldModel model;

    FinishGoldCallback(Invite2MakeGoldModel model) {
        this.model = model;
    }

    @Override
    final public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // The cast assumes the operation parsed into FinishInvite, as set up in
        // Invite2MakeGoldModel.
        model.setData((Invite2MakeGoldModel.FinishInvite) result.getData());

        model.setStatus(3);
    }

    @Override
    final public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The exception travels with status 5 to GoldTakeListener.
        model.setStatus(5, exception);
    }
}

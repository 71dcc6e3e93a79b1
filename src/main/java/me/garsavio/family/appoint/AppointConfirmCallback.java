/*
 * Handles the server's reply to an appointment confirmation for AppointTimeActivity. An accepted
 * result tells the activity the booking succeeded, while a rejected one shows the server's message
 * and then reloads the slot list.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AppointConfirmCallback extends NetworkOperationListener {
    final AppointTimeActivity activity;

    AppointConfirmCallback(AppointTimeActivity appointTimeActivity, Context context) {
        super(context);
        this.activity = appointTimeActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or missing payload goes through the failure path instead of being cast.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        AppointConfirmResult confirmResult = (AppointConfirmResult) result.getData();
        if (confirmResult.success) {
            this.activity.onAppointSuccess();
            return;
        }
        // The message is shown first, then getRemoteData is called with false to fetch the slots
        // again.
        this.activity.showToast(confirmResult.errMsg);
        this.activity.getRemoteData(false);
    }
}

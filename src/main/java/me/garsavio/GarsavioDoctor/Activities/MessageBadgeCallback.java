/*
 * Handles the message badge check result. When the server reports new messages, it starts a sync
 * through mMessageManager; otherwise it refreshes the action bar badge right away. On failure, the
 * error is turned into a string and discarded, so no badge is touched.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.model.data.usercenter.MessageBadgeInfo;
import me.garsavio.model.network.NetworkOperation;

final class MessageBadgeCallback implements NetworkOperation.OperationListener {
    final MainActivity activity;

    MessageBadgeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        MessageBadgeInfo info = (MessageBadgeInfo) result.getData();
        if (info.hasNew) {
            this.activity.mMessageManager.startSync();
        } else {
            this.activity.sendActionbarBadge();
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception error) {
        error.toString();
    }
}

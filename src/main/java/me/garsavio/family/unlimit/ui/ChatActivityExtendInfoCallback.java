/*
 * Stores the extended info from a successful network response on the chat screen, then builds the
 * renew tip bar and the assistant.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.family.unlimit.model.ExtendInfo;
import me.garsavio.model.network.NetworkOperation;

final class ChatActivityExtendInfoCallback implements NetworkOperation.OperationListener {
    final ChatActivity chatActivity;

    ChatActivityExtendInfoCallback(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // Set before both init calls, so they run with the new value already in place.
        this.chatActivity.mExtendInfo = (ExtendInfo) operationResult.getData();
        this.chatActivity.initRenewTipBar();
        this.chatActivity.initAssistant();
    }
}

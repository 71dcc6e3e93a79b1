/*
 * Handles the server's reply to a request to call a doctor online, and turns it into a call
 * dialog, a not-available dialog or a toast on the chat screen. A null result or null data goes to
 * operationExecutedFailed, which this class inherits from NetworkOperationListener.
 */
package me.garsavio.family.unlimit.ui;

import android.content.Context;
import android.text.TextUtils;

import me.garsavio.model.data.CallOnlineDocResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CallOnlineDocCallback extends NetworkOperationListener {
    final /* synthetic */ ChatActivity chatActivity;

    CallOnlineDocCallback(ChatActivity chatActivity, Context context) {
        super(context);
        this.chatActivity = chatActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener, me.garsavio.model.network.NetworkOperation.OperationListener
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        CallOnlineDocResult callOnlineDocResult = (CallOnlineDocResult) operationResult.getData();
        // A non-empty phone number takes priority over any status, so a reply with both a number
        // and "show_msg" opens the call dialog and shows no toast.
        if (!TextUtils.isEmpty(callOnlineDocResult.phoneNumber)) {
            this.chatActivity.showAlertAndCallDialog(callOnlineDocResult.phoneNumber);
        } else if ("show_time".equals(callOnlineDocResult.status)) {
            this.chatActivity.showNotAvailableDialog();
        } else if ("show_msg".equals(callOnlineDocResult.status)) {
            this.chatActivity.showToast(callOnlineDocResult.errMsg);
        }
    }
}

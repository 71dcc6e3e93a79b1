/*
 * Takes a freshly fetched batch of chat messages, marks each one as received and unread, and
 * stores it through the activity's SaveMsgsTask. Each sender id is compared with selfInfo.userId,
 * so mConversationInfo must be loaded before this runs. A null result goes to
 * operationExecutedFailed, which is empty, so nothing is shown.
 */
package me.garsavio.family.unlimit.ui;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.UUID;

import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.model.UnlimitMsgList;
import me.garsavio.model.network.NetworkOperation;

final class MsgListNetworkCallback implements NetworkOperation.OperationListener {
    final /* synthetic */ ChatActivity chatActivity;

    MsgListNetworkCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult operationResult) {
        if (operationResult == null || operationResult.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        UnlimitMsgList unlimitMsgList = (UnlimitMsgList) operationResult.getData();
        // A null or empty list skips both the marking and the save.
        if (unlimitMsgList.msgList != null && unlimitMsgList.msgList.size() > 0) {
            for (UnlimitMsg unlimitMsg : unlimitMsgList.msgList) {
                // A message counts as incoming when its fromId differs from the user's own id. A
                // message the user sent is marked outgoing.
                unlimitMsg.isComing = unlimitMsg.fromId != this.chatActivity.mConversationInfo.selfInfo.userId;
                unlimitMsg.hasRead = false;
                unlimitMsg.status = UnlimitMsg.MessageStatus.Received;
                // Each message gets a new random objectId here, so saving the same server message
                // twice gives two different ids.
                unlimitMsg.objectId = UUID.randomUUID().toString();
            }
            ChatActivity.SaveMsgsTask saveMsgsTask = this.chatActivity.new SaveMsgsTask(this.chatActivity, false, unlimitMsgList.msgList);
            Void[] nullParam = new Void[0];
            // The task runs with no parameters, through the instrumentation helper's execute when
            // it is an AsyncTask and through its own execute otherwise.
            if (saveMsgsTask instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) saveMsgsTask, nullParam);
            } else {
                saveMsgsTask.execute(nullParam);
            }
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }
}

/*
 * Finishes sending one message: on a server reply, the stored row is updated with the server's
 * details and the listener gets the local message; on failure or an empty reply, the row is marked
 * SendFailed and the listener gets the exception, which is null for an empty reply.
 */
package me.garsavio.family.unlimit;

import me.garsavio.family.unlimit.db.UnlimitDbHelper;
import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.model.network.NetworkOperation;

final class SendMsgCallback implements NetworkOperation.OperationListener {
    final MsgAgent agent;
    final UnlimitMsg message;
    final SendCallback listener;

    SendMsgCallback(final MsgAgent agent, final UnlimitMsg msg, final SendCallback listener) {
        this.agent = agent;
        this.message = msg;
        this.listener = listener;
    }

     
    @Override
    final public void operationExecutedSuccess( NetworkOperation op,  NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
        } else {
            UnlimitMsg msg = (UnlimitMsg) result.getData();

            // The server copy takes the local objectId so that updateServerMsgInfo, which matches
            // rows by objectId, writes its id, timestamp and show target onto the row already
            // stored.
            msg.objectId = message.objectId;
            msg.status = UnlimitMsg.MessageStatus.SendSucceed;
            UnlimitDbHelper.getInstance(agent.mContext).updateServerMsgInfo(msg);

            if (this.listener != null) {
                this.listener.onSuccess(message);
            }
        }
    }

     
    @Override
    final public void operationExecutedFailed( NetworkOperation op,  Exception exception) {
        UnlimitDbHelper.getInstance(agent.mContext).updateStatus(message.objectId, UnlimitMsg.MessageStatus.SendFailed);
        if (this.listener != null) {
            this.listener.onError(exception);
        }
    }
}

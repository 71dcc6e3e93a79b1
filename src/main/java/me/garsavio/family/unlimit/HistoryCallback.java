/*
 * Handles the server's reply to a history request: returned messages are stamped with local state
 * and handed to the agent for insertion, while an empty list, an empty result or a failure instead
 * starts the agent's LoadHistoryTask with its current size and load callback.
 */
package me.garsavio.family.unlimit;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.UUID;

import me.garsavio.family.unlimit.model.UnlimitMsg;
import me.garsavio.family.unlimit.model.UnlimitMsgList;
import me.garsavio.model.network.NetworkOperation;

final class HistoryCallback implements NetworkOperation.OperationListener {
    final MsgAgent agent;

    HistoryCallback( MsgAgent agent) {
        this.agent = agent;
    }

     
    @Override
    final public void operationExecutedSuccess( NetworkOperation op,  NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
        } else {
            UnlimitMsgList msgList = (UnlimitMsgList) result.getData();
            ArrayList<UnlimitMsg> resultList = msgList.msgList;
            if (resultList != null && resultList.size() > 0) {
                for (UnlimitMsg msg: resultList) {
                    // A message is incoming when its sender differs from the agent's own id;
                    // history messages arrive already read, played and received.
                    msg.isComing = msg.fromId != agent.mSelfId;
                    msg.hasRead = true; // 历史消息直接设成true
                    msg.hasPlay = true;
                    msg.status = UnlimitMsg.MessageStatus.Received;

                    // Each message gets a fresh random objectId, the key the database stores as
                    // unique and uses for its updates and deletes.
                    msg.objectId = UUID.randomUUID().toString();
                }
                agent.insertHistoryMsg(resultList);
            } else {
                MsgAgent.LoadHistoryTask task = agent.new LoadHistoryTask(agent.mSize, agent.mLoadCallback, false);
                NBSAsyncTaskInstrumentation.execute(task, new Void[0]);
            }
        }
    }

     
    @Override
    final public void operationExecutedFailed( NetworkOperation op,  Exception exception) {
        MsgAgent.LoadHistoryTask task = agent.new LoadHistoryTask(agent.mSize, agent.mLoadCallback, false);
        NBSAsyncTaskInstrumentation.execute(task, new Void[0]);
    }
}

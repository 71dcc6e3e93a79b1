package me.garsavio.GarsavioDoctor.message2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.network.NetworkOperation;

/**
 * Deduplicates the server's message list, clears the local rows it replaces, stores it and reports
 * the outcome.
 */
final class MessageSyncCallback implements NetworkOperation.OperationListener {

    final MessageSync messageSync;

    MessageSyncCallback(MessageSync messageSync)
    {
        this.messageSync = messageSync;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation nop,
                                               NetworkOperation.OperationResult result) {
        // Cleared before parsing, so a new sync may start even while this result is still being
        // stored.
        MessageSync.mIsSync = false;

        ArrayList<MessageInfo> msgList = (ArrayList<MessageInfo>) result.getData();
        if (msgList != null) {
            //clean msg
            if(msgList.size() > 0) {
                // The outer index walks from the end and the inner one looks at earlier entries;
                // removing j shifts i down by one, hence i--; the loop's own j-- then reaches the
                // entry before the removed one.
                for (int i = msgList.size() - 1; i >= 0; i--) {
                    for (int j = i - 1; j >= 0; j--) {
                        String tempType = msgList.get(j).type;
                        // Assumes every message has a non-null type, and graph or tel messages a
                        // non-null extraInfo and problemId.
                        if (tempType.equals(msgList.get(i).type)) {
                            //type is graph or tel, if same problem => remove the earlier entry.
                            if(tempType.equals("graph") || tempType.equals("tel")){
                                if(msgList.get(i).extraInfo.problemId.equals(msgList.get(j).extraInfo.problemId)){
                                    msgList.remove(j);
                                    i--;
                                }
                            }
                            // several feedback msgs => one msg. Only keep the last one.
                            if (tempType.equals("feedback")) {
                                // Every earlier feedback entry is dropped, so at most the last
                                // feedback in the list survives.
                                msgList.remove(j);
                                i--;
                            }
                        }
                    }
                }
                // Runs before insertGroup so the old local rows are gone when the newer ones are
                // written.
                for(int i = 0;i < msgList.size();i++){
                    //if server has new msg for graph/tel, delete old record on local db.
                    String tempType = msgList.get(i).type;
                    if(tempType.equals("graph") || tempType.equals("tel")){
                        if(messageSync.mDB.checkProblemId(msgList.get(i).extraInfo.problemId)){
                            messageSync.mDB.deleteItemByProblemId(msgList.get(i).extraInfo.problemId);
                        }
                    }

                    // delete all feedback reply;
                    if(tempType.equals("feedback")){
                        List<String> existedTypes = new ArrayList<String>();
                        existedTypes.add("feedback");
                        // Repeats for each feedback entry, but the dedup pass leaves at most one.
                        messageSync.deleteAll(existedTypes);
                    }
                }
            }

            // An empty list still reaches here, then reports false because nothing is inserted.
            int insertCount = messageSync.mDB.insertGroup(msgList);
            // The time read back from the database becomes the next last_message_time query.
            String timestamp = messageSync.mDB.getTime();
            if (!TextUtils.isEmpty(timestamp)) {
                messageSync.mDB.updateLastTime(timestamp);
            }
            if (insertCount > 0) {
                messageSync.mSyncListener.onSyncEnd(true);
                return;
            }
        }
        messageSync.mSyncListener.onSyncEnd(false);

    }

    @Override
    public final void operationExecutedFailed(NetworkOperation nop,
                                              Exception exception) {
        // Unlike the success path, the listener is notified before the flag is cleared.
        messageSync.mSyncListener.onSyncEnd(false);
        MessageSync.mIsSync = false;
    }

}

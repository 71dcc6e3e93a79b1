/*
 * Asks the server to delete one chat message, identified by its id, chat type and lecture, by
 * posting those three fields to a fixed path. No result object is prepared here, so parsing
 * follows the base post operation.
 */
package me.garsavio.live.model;

import me.garsavio.live.model.LiveConstants.ChatType;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ChatDeleteRequest extends PostOperation {
    private long mMsgId;
    private ChatType mChatType;
    private String mLectureId;

    public ChatDeleteRequest(ChatType chatType,String lectureId ,long msgId, OperationListener l) {
        super(l);
        mMsgId = msgId;
        mChatType = chatType;
        mLectureId = lectureId;
    }

    @Override
    protected String[] getPostData() {
        // An enum's toString gives its constant name, so live_lecture or live_group is the posted
        // value. A null chat type throws a NullPointerException at this point.
        return new String[]{"chat_type", mChatType.toString(),
                "chat_id", Long.toString(mMsgId),
                "lecture_id",mLectureId
        };
    }

    @Override
    public String buildUrlQuery() {
        return "/api/live/chat/delete/";
    }
}

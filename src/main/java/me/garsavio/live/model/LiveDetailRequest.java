/*
 * Builds the GET query for a room's live detail and parses the reply into a LiveDetail. Callers
 * configure the request through chainable setters before it runs. buildUrlQuery combines the room
 * id, the chat type and the current user's push client id from the inherited context. It then adds
 * an optional paging anchor and an optional lecture id.
 */
package me.garsavio.live.model;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.live.model.LiveConstants.ChatType;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.GetOperation;

public final class LiveDetailRequest extends GetOperation {

    protected String mLectureId;
    protected String mRoomId;
    protected long mFirstId;
    protected long mLastId;
    protected boolean mInit;
    protected ChatType mChatType;

    /**
     * No listener is given, so the base is built through its no-argument constructor.
     */
    public LiveDetailRequest(String roomId, String lectureId) {
        mLectureId = lectureId;
        mRoomId = roomId;
    }

    public LiveDetailRequest setFirstId(long firstId){
        mFirstId = firstId;
        return this;
    }

    public LiveDetailRequest setLastId(long lastId){
        mLastId = lastId;
        return this;
    }

    public LiveDetailRequest setInit(boolean init){
        mInit = init;
        return this;
    }

    public LiveDetailRequest setChatType(ChatType type){
        mChatType = type;
        return this;
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("/api/live/%s/detail/?init_info=1", mRoomId));
        // This is appended even when no chat type was set; in that case concatenation yields
        // chat_type=null.
        builder.append("&chat_type=" + mChatType);
        // This reads the inherited context, so the operation needs its context before the URL is
        // built.
        String clientId = UserAccount.getUser(context).getPushCLientID();
        builder.append("&client_id=" + clientId);
        // last_id takes priority. With lastId 120 and firstId 50, only last_id=120 is sent.
        // first_id is used only when lastId is 0 or below, and neither is sent when both are at
        // most 0.
        if (mLastId > 0) {
            builder.append("&last_id=" + mLastId);
        } else if (mFirstId > 0) {
            builder.append("&first_id=" + mFirstId);
        }
        // lecture_id is left out for a null or empty id.
        if (!TextUtils.isEmpty(mLectureId)) {
            builder.append("&lecture_id=");
            builder.append(mLectureId);
        }
        return builder.toString();
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new LiveDetail();
    }
}

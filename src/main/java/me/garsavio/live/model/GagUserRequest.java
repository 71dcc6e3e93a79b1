/*
 * Posts one user id to the gag path under a room's group chat and parses the reply into a
 * SimpleNetResult.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.SimpleNetResult;
import me.garsavio.model.network.weboperations.PostOperation;

public final class GagUserRequest extends PostOperation {

    protected String mRoomId;
    protected String mUserId;

    public GagUserRequest(String roomId, String userId,
                          OperationListener l) {
        super(l);
        mRoomId = roomId;
        mUserId = userId;
    }

    @Override
    public String buildUrlQuery() {
        // The room id is placed in the path rather than the body, so the body carries only
        // user_id.
        return String.format("/api/live/%s/group_chat/gag/", mRoomId);
    }

    @Override
    protected String[] getPostData() {
        return new String[]{
                "user_id", mUserId,
        };
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new SimpleNetResult();
    }
}

/*
 * Selects one of three list endpoints from an integer type and parses the reply into MyLives.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MyLivesRequest extends GetOperation {

    private int mType;
    private String mRoomId;

    public MyLivesRequest(int type, String roomId) {
        mType = type;
        mRoomId = roomId;
    }

    @Override
    public String buildUrlQuery() {
        // Type 2 sends attended=1 and type 1 sends attended=0. Any other value, such as 0,
        // requests the room's lectures, and that is the only case that reads mRoomId.
        if (mType == 2) {
            return "/api/live/my_list/?attended=1";
        } else if (mType == 1) {
            return "/api/live/my_list/?attended=0";
        } else {
            return String.format("/api/live/%s/lectures/", mRoomId); // 直播的所有专题
        }
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new MyLives();
    }
}

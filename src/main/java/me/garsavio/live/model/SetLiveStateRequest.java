/*
 * Posts to a room's start or close path, chosen by a boolean, with no body fields, and parses the
 * reply into a CommonResult.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SetLiveStateRequest extends PostOperation {

    private String mRoomId;
    private boolean mIsStart;

    public
    SetLiveStateRequest(String roomId, boolean isStart, OperationListener l) {
        super(l);
        mRoomId = roomId;
        mIsStart = isStart;
    }

    @Override
    public String buildUrlQuery() {
        // true selects /start/ and false selects /close/; the room id fills the path in both
        // cases.
        return mIsStart ? String.format("/api/live/%s/start/", mRoomId) : String.format("/api/live/%s/close/", mRoomId);
    }

    @Override
    protected String[] getPostData() {
        // Returns an empty array rather than null, so the base receives zero body pairs.
        return new String[0];
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new CommonResult();
    }


}

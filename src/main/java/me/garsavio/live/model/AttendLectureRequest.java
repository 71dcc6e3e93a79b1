/*
 * Posts a room id and a lecture id to a fixed attend-lecture path and expects a CommonResult back.
 * The base post operation calls the overridden hooks to get the path, the body pairs and the empty
 * result object that it fills.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class AttendLectureRequest extends PostOperation {

    private final String mRoomId;
    private final String mLectureId;

    public AttendLectureRequest(String roomId, String lectureId, OperationListener l) {
        super(l);
        mRoomId = roomId;
        mLectureId = lectureId;
    }

    @Override
    public String buildUrlQuery() {
        // String.format is given no arguments and the text has no specifiers, so it returns the
        // path unchanged. Both ids travel only in the post body.
        return String.format("/api/live/attend_lecture/");
    }

    @Override
    protected String[] getPostData() {
        // Entries alternate field name and value.
        return new String[]{"room_id", mRoomId, "lecture_id", mLectureId};
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new CommonResult();
    }
}

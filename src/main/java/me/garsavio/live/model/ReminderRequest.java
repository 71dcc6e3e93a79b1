/*
 * Posts a reminder open value for a room, with an optional lecture, to the room's reminder path
 * and parses the reply into a CommonResult.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ReminderRequest extends PostOperation {

    private String mRoomId;
    private int mIsOpen;
    private String mLectureId;

    /**
     * Room-wide form. It delegates with an empty lecture id, so lecture_id is still posted, but
     * blank.
     */
    public ReminderRequest(String roomId, int open, OperationListener l) {
        this(roomId,"",open,l);
    }

    public ReminderRequest(String roomId,String lectureId,int open, OperationListener l) {
        super(l);
        mRoomId = roomId;
        mIsOpen = open;
        mLectureId = lectureId;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/live/%s/reminder/", mRoomId);
    }

    @Override
    protected String[] getPostData() {
        // The int is sent as decimal text, so 1 becomes "1". Any int is passed through unchecked.
        return new String[]{"open", String.valueOf(mIsOpen),"lecture_id",mLectureId};
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new CommonResult();
    }

}

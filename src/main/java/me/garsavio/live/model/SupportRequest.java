/*
 * Posts a lecture id to a room's support path and parses the reply into a SimpleNetResult.
 */
package me.garsavio.live.model;

import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.SimpleNetResult;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SupportRequest extends PostOperation {

    private String mRoomId;
    private String mLectureId;

    public SupportRequest(String roomId, String lectureId, OperationListener l) {
        super(l);
        mRoomId = roomId;
        mLectureId = lectureId;
    }

    @Override
    public String buildUrlQuery() {
        // The default locale is passed, but %s with a string is not locale-sensitive, so the path
        // is the same in every locale.
        return String.format(Locale.getDefault(), "/api/live/%s/support/", mRoomId);
    }

    @Override
    protected String[] getPostData() {
        // The room id is in the path, so lecture_id is the only body field.
        return new String[]{
                "lecture_id", mLectureId
        };
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new SimpleNetResult();
    }
}

/*
 * Issues a GET for one lecture's push URL and maps the reply onto a Result. The constructor stores
 * the lecture id and passes the listener to GetOperation. buildUrlQuery puts the id into the query
 * string. prepareResultObject hands out the empty Result whose push_url field gets filled.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.GetOperation;

public final class CloseLiveOperation extends GetOperation {

    private String mLectureId;

    public CloseLiveOperation(String lectureId, OperationListener listener) {
        super(listener);
        mLectureId = lectureId;
    }

    @Override
    public final String buildUrlQuery() {
        // %s formats the id with String.valueOf, so a null id becomes the text "null" in the
        // query.
        return String.format("/api/live/video_live/qq_live/get_push_url/?lecture_id=%s", mLectureId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Result();
    }

    public static class Result extends JSONableObject {

        @JSONDict(key = "push_url")
        public String pushUrl;
    }
}

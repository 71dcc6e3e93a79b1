/*
 * Fetches the push URL for one lecture. The constructor keeps the lecture id and hands the
 * listener to GetOperation. buildUrlQuery places the id in the lecture_id query parameter.
 * prepareResultObject supplies a fresh Result whose pushUrl is read from push_url.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetPushStreamInfoOperation extends GetOperation {

    private String mLectureId;

    public GetPushStreamInfoOperation(String lectureId, OperationListener listener) {
        super(listener);
        mLectureId = lectureId;
    }

    @Override
    public final String buildUrlQuery() {
        // For lecture id "17" the query is
        // "/api/live/video_live/qq_live/get_push_url/?lecture_id=17"; the id is inserted without
        // URL-encoding.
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

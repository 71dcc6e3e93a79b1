/*
 * Fetches partner info for a lecture by GET from a path built from the room id and lecture id. The
 * reply is parsed into a LivePartnerInfoList.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.GetOperation;

public final class LivePartnerInfoRequest extends GetOperation {

    private String mLectureId;
    private String mRoomId;

    public LivePartnerInfoRequest(String roomId, String lectureId, OperationListener l) {
        super(l);
        mRoomId = roomId;
        mLectureId = lectureId;
    }

    @Override
    public String buildUrlQuery() {
        // Same path shape as the introduction request except for the partner_info segment. The ids
        // are inserted without escaping.
        return String.format("/api/live/%s/partner_info/?lecture_id=%s",mRoomId,mLectureId);
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new LivePartnerInfoList();
    }
}

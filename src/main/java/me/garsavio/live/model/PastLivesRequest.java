/*
 * Fetches one page of a room's past lives. It skips the base result parsing and decodes the reply
 * itself into a list of PastLiveDetail wrapped in an OperationResult.
 */
package me.garsavio.live.model;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PastLivesRequest extends GetOperation {

    private String mRoomId;
    private int mPage;

    public PastLivesRequest(String roomId, int page, OperationListener listener) {
        super(listener);
        mRoomId = roomId;
        mPage = page;
    }

    @Override
    public String buildUrlQuery() {
        // %s prints the int in decimal, so page 3 gives ?page=3.
        return String.format("/api/live/%s/past_lives/?page=%s", mRoomId, mPage);
    }

    @Override
    protected OperationResult parseResponseString(Context context, String content) {
        // Starts as an empty list, so a parse failure or a null detail still yields an empty
        // result.
        ArrayList<PastLiveDetail> pastLives = new ArrayList<PastLiveDetail>();
        try {
            PastLiveListDetail detail = (PastLiveListDetail) new PastLiveListDetail().fromJSONString(content);
            if (detail != null) {
                // The parsed list field is used as is; if that field is null, the result holds
                // null.
                pastLives = detail.mPastLiveList;
            }
        } catch (Exception e) {
            // The exception is only printed, so callers cannot tell a failed parse from an empty
            // page.
            e.printStackTrace();
        }
        return new OperationResult(pastLives);
    }
}

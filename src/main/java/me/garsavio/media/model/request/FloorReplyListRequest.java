/*
 * Fetches one page of replies under a floor with a GET and maps the JSON to ReplyListInfo.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.ReplyListInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class FloorReplyListRequest extends GetOperation {
    private int mFloorId;
    private int mPageId;

    public FloorReplyListRequest(int floorId, int pageId) {
        this.mFloorId = floorId;
        this.mPageId = pageId;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, floor 7 and page 2 give "/community/v2/post/floor/7/reply_list/?page=2";
        // the page value is sent as given.
        return "/community/v2/post/floor/" + this.mFloorId + "/reply_list/?page=" + this.mPageId;
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), ReplyListInfo.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON gives an OperationResult holding null instead of an exception.
            return new OperationResult<>(null);
        }
    }
}

/*
 * Fetches one page of a post's floors, filtered by a type string, with a GET and maps the JSON to
 * FloorListInfo.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.FloorListInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class PostFloorListRequest extends GetOperation {
    int communityId;
    int page;
    String type;

    public PostFloorListRequest(int communityId, int page, String type) {
        this.type = "all";
        this.communityId = communityId;
        this.page = page;
        // The argument replaces the "all" set above, so the type sent is always the one passed in.
        this.type = type;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, communityId 3, page 1 and type "all" give
        // "/community/v2/post/3/floor_list/?page=1&type=all"; a null type is concatenated as
        // "null".
        return "/community/v2/post/" + this.communityId + "/floor_list/?page=" + this.page + "&type=" + this.type;
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), FloorListInfo.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON gives an OperationResult with null data.
            return new OperationResult<>(null);
        }
    }
}

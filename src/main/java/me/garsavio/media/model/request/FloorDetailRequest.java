/*
 * Fetches one floor's detail with a GET, optionally including the post, and maps the JSON to
 * FloorPostInfo.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.FloorPostInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class FloorDetailRequest extends GetOperation {
    int floorId;
    boolean showPost;

    public FloorDetailRequest(int floorId, boolean showPost) {
        this.floorId = floorId;
        this.showPost = showPost;
    }

    @Override
    public final String buildUrlQuery() {
        // The flag is sent in Java's boolean text form; for example, floorId 12 and true give
        // "/community/v2/post/floor/12/detail/?show_post=true".
        return "/community/v2/post/floor/" + this.floorId + "/detail/?show_post=" + this.showPost;
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), FloorPostInfo.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON gives an OperationResult with null data instead of throwing.
            return new OperationResult<>(null);
        }
    }
}

/*
 * Fetches a post's detail with a GET and maps the JSON to PostDetailResponse.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.PostDetailResponse;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class PostDetailRequest extends GetOperation {
    int communityId;
    boolean mFromSubject;

    public PostDetailRequest(int communityId, boolean fromSubject) {
        this.communityId = communityId;
        this.mFromSubject = fromSubject;
    }

    @Override
    public final String buildUrlQuery() {
        // The communityId field fills the post id slot of the path, and the flag is sent as 1 or
        // 0; for example, 5 and true give "/community/v2/post/5/detail/?from_subject=1".
        return "/community/v2/post/" + this.communityId + "/detail/?from_subject=" + (this.mFromSubject ? 1 : 0);
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), PostDetailResponse.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON yields an OperationResult holding null.
            return new OperationResult<>(null);
        }
    }
}

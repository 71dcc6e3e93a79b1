/*
 * Fetches one page of the follow feed with a GET and maps the JSON to ChannelOverview.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.ChannelOverview;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class FollowFeedRequest extends GetOperation {
    private int mPage;

    public FollowFeedRequest(int page) {
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, page 1 gives "/community/v2/user/follow/feed/?page=1"; no other parameters
        // are sent.
        return "/community/v2/user/follow/feed/?page=" + this.mPage;
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object overview = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), ChannelOverview.class);
            return new OperationResult<>(overview);
        } catch (JSONException e) {
            // The parse error is logged, and the caller receives an OperationResult holding null.
            e.printStackTrace();
            return new OperationResult<>(null);
        }

    }
}

/*
 * Fetches badge data with a GET to a fixed community path that has no query parameters, and maps
 * the JSON response to FollowInfo wrapped in an OperationResult.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.media.model.data.FollowInfo;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class BadgesRequest extends GetOperation {
    @Override
    public final String buildUrlQuery() {
        return "/community/v2/badges/";
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), FollowInfo.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // Malformed JSON yields an OperationResult holding null instead of an exception, so
            // callers must check the data for null.
            return new OperationResult<>(null);
        }
    }
}

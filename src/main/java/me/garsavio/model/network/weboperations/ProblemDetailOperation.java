/*
 * Fetches one problem's detail by id and parses it into a ProblemDetail after URL-decoding the
 * reply twice. The query fixes last=-1, limit=120 and crypt=1. Unlike FeedbackDetailOperation,
 * this class does not catch decode errors, so an IllegalArgumentException from URLDecoder leaves
 * the method. Only a JSONException is swallowed, and it leaves the wrapped detail null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLDecoder;

import me.garsavio.model.data.ProblemDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemDetailOperation extends GetOperation {
    private String problemId;

    public ProblemDetailOperation(String problemId, OperationListener l) {
        super(l);
        this.problemId = problemId;
    }

    @Override
    public final String buildUrlQuery() {
        String str = "/api/problem/%s/detail/?last=-1&limit=120&crypt=1";
        // Problem id "123" gives "/api/problem/123/detail/?last=-1&limit=120&crypt=1".
        return String.format(str, this.problemId);
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String content) {
        ProblemDetail detail = null;
        try {
            content = URLDecoder.decode(URLDecoder.decode(content));
            JSONObject json = NBSJSONObjectInstrumentation.init(content);
            detail = new ProblemDetail().fromJSONObject(json);
        } catch (JSONException e) {}

        return new OperationResult(detail);
    }
}

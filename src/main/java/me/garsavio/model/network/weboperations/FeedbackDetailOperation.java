/*
 * Fetches feedback detail for one device by sending a GET to the feedback detail endpoint with a
 * device_id query parameter. getUrl checks the parent's URL for an existing device_id and adds one
 * only when it is missing. The reply is URL-decoded twice and then parsed into a ProblemDetail. A
 * decode failure falls back to the raw text, and a JSON failure leaves the wrapped detail null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLDecoder;

import me.garsavio.model.data.ProblemDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackDetailOperation extends GetOperation {
    private String deviceId;
    public FeedbackDetailOperation(String deviceId, OperationListener l) {
        super(l);
        this.deviceId = deviceId;
    }

    @Override // me.garsavio.model.network.NetworkOperation
    public final String buildUrlQuery() {
        return String.format("/api/v4/feedback/detail/");
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation, me.garsavio.model.network.NetworkOperation
    protected String getUrl() {
        StringBuilder sb = new StringBuilder(super.getUrl());
        Uri uri = Uri.parse(sb.toString());
        String deviceIdParam = uri.getQueryParameter("device_id");
        // Adding the parameter only when absent prevents a duplicate device_id; a URL with no
        // query gets "?device_id=abc", while one already ending in "?a=1" gets "&device_id=abc".
        if (TextUtils.isEmpty(deviceIdParam)) {
            if (sb.indexOf("?") < 0) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("device_id=").append(this.deviceId);
        }
        return sb.toString();
    }

    @Override // me.garsavio.model.network.NetworkOperation
    protected final OperationResult parseResponseString(Context context, String content) {
        ProblemDetail detail = null;
        try {
            String decoded = content;
            try {
                // Decoding twice removes two layers of percent-encoding; if either pass throws,
                // decoded keeps the original content.
                decoded = URLDecoder.decode(URLDecoder.decode(content));
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject json = NBSJSONObjectInstrumentation.init(decoded);
            detail = new ProblemDetail().fromJSONObject(json);
        } catch (JSONException e2) {}
        return new OperationResult(detail);
    }
}

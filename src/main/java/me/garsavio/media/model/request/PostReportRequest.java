/*
 * Reports a post by POSTing its id and reason to the post's report path, and maps the response to
 * the data-package OperationResult that ReportModel receives through PostReportListener.
 */
package me.garsavio.media.model.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;

public final class PostReportRequest extends PostOperation {
    private int id;
    private String reason;

    public PostReportRequest(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    @Override
    public final String buildUrlQuery() {
        return "/community/v2/post/" + this.id + "/report/";
    }

    @Override
    protected final String[] getPostData() {
        // The id is sent both in the path and as a form field, alongside the reason text.
        return new String[]{"id", this.id + "", "reason", this.reason};
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String response) {
        try {
            Object parsed = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), me.garsavio.media.model.data.OperationResult.class);
            return new OperationResult<>(parsed);
        } catch (JSONException e) {
            // PostReportListener stores this null data and still sets the success status.
            return new OperationResult<>(null);
        }
    }
}

/*
 * GET request to the refund_info endpoint of one problem, whose id fills the path's single
 * placeholder. The response is an envelope. A nonzero error_code becomes an HttpResponseException
 * with code 504 and the server's error_msg, or a fixed fallback text, passed to onRequestFailed.
 * Otherwise only the data field goes to the parent parser, with prepareResultObject supplying a
 * new ProblemRefundDetail.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemRefundDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefundDetailRequest extends GetOperation {
    private String mProblemId;

    public RefundDetailRequest(String problemId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mProblemId = problemId;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/v8/problem/%s/refund_info/", new Object[]{this.mProblemId});
    }

    @Override
    public final Object parseContent(String contentStr) {
        return super.parseContent(contentStr);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String contentStr) {
        NetworkOperation.OperationResult result = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(contentStr);
            // A missing error_code counts as 0, meaning success. The error branch returns null,
            // and so does a body that is not valid JSON, which is only printed.
            if (jsonObject.optInt("error_code", 0) != 0) {
                onRequestFailed(new NetworkOperation.HttpResponseException(504, jsonObject.optString("error_msg", "暂时无法连接到服务器")));
            } else {
                result = super.parseResponseString(context, jsonObject.optString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ProblemRefundDetail();
    }
}

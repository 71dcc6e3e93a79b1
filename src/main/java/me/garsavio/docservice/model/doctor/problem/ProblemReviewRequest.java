/*
 * Describes a GET for a problem's reviews. The problem id goes into the path, and the response
 * text is turned into a JSONObject and then mapped onto ProblemReviewInfo, which is returned
 * wrapped in an operation result.
 */
package me.garsavio.docservice.model.doctor.problem;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class ProblemReviewRequest extends GetOperation {
    private String mProblemId;

    public ProblemReviewRequest(String problemId) {
        this.mProblemId = problemId;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/problem_review/%s/reviews", new Object[]{this.mProblemId});
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        Object reviewInfo;
        try {
            // Malformed text throws JSONException while the JSONObject is being built, before any
            // mapping takes place.
            reviewInfo = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(response), ProblemReviewInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            // On bad JSON the trace is printed and a result holding null is still returned, so
            // whoever reads it must allow for a null object.
            reviewInfo = null;
        }
        return new NetworkOperation.OperationResult(reviewInfo);
    }
}

/*
 * Fetches the user's good assessments with a GET request and turns the JSON reply into a
 * PatientReviewDetail wrapped in an OperationResult. A reply that fails to parse yields a result
 * holding null, which PatientReviewLoadListener treats the same as a failed request.
 */
package me.garsavio.GarsavioDoctor.hospital.models.patientReview;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

/**
 * Good rate cloud hospital operation
 */
public final class GoodAssessOperation extends GetOperation {

    public GoodAssessOperation(NetworkOperation.OperationListener aListener) {
        super(aListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/user_home_page/good_assess/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(
            Context context, String aResponseString) {
        NetworkOperation.OperationResult operationResult;
        try {
            operationResult = new NetworkOperation.OperationResult(
                    JsonMapper.j2o(NBSJSONObjectInstrumentation.init(aResponseString), PatientReviewDetail.class));
        } catch (JSONException e) {
            e.printStackTrace();
            // Null data rather than a thrown error lets the listener's success callback spot the
            // bad reply and downgrade it to a failure.
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
    }
}

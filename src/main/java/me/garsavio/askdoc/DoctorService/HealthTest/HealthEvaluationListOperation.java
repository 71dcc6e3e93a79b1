/*
 * Fetches the health evaluation list from a fixed API path and turns the response's survey_list
 * array into a list of HealthTestItemDetail objects wrapped in an OperationResult. The listener
 * passed in is handed straight to the GetOperation base class. buildUrlQuery supplies the path and
 * parseResponseString converts the body.
 */
package me.garsavio.askdoc.DoctorService.HealthTest;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HealthEvaluationListOperation extends GetOperation{
    public HealthEvaluationListOperation(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/get_health_evaluation_list/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        ArrayList<HealthTestItemDetail> array = new ArrayList<HealthTestItemDetail>();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
            // optJSONArray yields null when survey_list is absent or is not an array, so such a
            // response produces an empty list rather than an error.
            JSONArray surveyList = json.optJSONArray("survey_list");
            if (surveyList != null) {
                for (int i = 0; i < surveyList.length(); i++) {
                    HealthTestItemDetail item = new HealthTestItemDetail();
                    item = (HealthTestItemDetail) item.fromJSONObject(surveyList.getJSONObject(i));
                    array.add(item);
                }
            }
            return new NetworkOperation.OperationResult<>(array);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

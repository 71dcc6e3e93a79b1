/*
 * Fetches the current service list with a GET that has no parameters and maps the JSON object
 * reply to a ServiceDetail, which ServiceListModel then flattens into list rows. A reply that
 * fails to parse still yields an OperationResult, but one wrapping null, so callers must check the
 * inner data rather than the wrapper.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

public final class CurrentServiceListRequest extends GetOperation {
    @Override
    public final String buildUrlQuery() {
        // The path is fixed and has no page parameter, so every call fetches the whole list.
        return "/api/my_service/current_list/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String result) {
        NetworkOperation.OperationResult operationResult = null;
        try {
            ServiceDetail serviceDetail = (ServiceDetail) JsonMapper.j2o(NBSJSONObjectInstrumentation.init(result),
                    ServiceDetail.class);
            operationResult = new NetworkOperation.OperationResult(serviceDetail);
        } catch (JSONException e) {
            e.printStackTrace();
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
    }
}

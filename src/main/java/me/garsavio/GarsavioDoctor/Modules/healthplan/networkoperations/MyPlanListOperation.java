/*
 * GETs the plans the user has joined and maps the reply onto a Plan.List through JsonMapper.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.Plan;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * Get user-joined plan list.
 */

public final class MyPlanListOperation extends GetOperation {
    @Override
    public final String buildUrlQuery() {
        return "/product_operation/health_program/my/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context mContext, String responseString) {
        NetworkOperation.OperationResult baseOperationResult = null;
        try {
            // The response is parsed into a JSONObject first and then mapped field by field onto
            // Plan.List.
            Object list = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), Plan.List.class);
            baseOperationResult = new NetworkOperation.OperationResult(list);
        } catch (Exception e) {
            e.printStackTrace();
            // If parsing or mapping throws, the stack trace is printed and the base GetOperation
            // parsing of the same string supplies the result instead.
            baseOperationResult = super.parseResponseString(mContext, responseString);
        }
        return baseOperationResult;
    }
}

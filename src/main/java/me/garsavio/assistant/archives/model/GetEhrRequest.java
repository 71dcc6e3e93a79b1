/*
 * Describes the read of the user's record from /robot/get_ehr/. It extends GetOperation, so it
 * supplies no HTTP method or post data of its own. Only the path and the parsing are defined here.
 * The reply becomes an ArchivesDetail that GetEhrListener hands to ArchivesLoader.
 */
package me.garsavio.assistant.archives.model;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;

/**
 * 加载档案网络请求
 */
public final class GetEhrRequest extends GetOperation {

    @Override
    public String buildUrlQuery() {
        // Only the path is returned here. GetOperation's behaviour decides how it becomes a full
        // request.
        return "/robot/get_ehr/";
    }

    @Override
    protected OperationResult parseResponseString(Context context,
                                                  String responseString) {
        Object result;
        OperationResult operationResult;
        try {
            // The body is parsed into a JSONObject, and its keys are mapped onto the
            // ArchivesDetail fields named by @JSONDict.
            result = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(responseString), ArchivesDetail.class);
            operationResult = new OperationResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is printed and turned into a null payload, so the request still
            // counts as succeeded.
            operationResult = new OperationResult(null);
        }
        return operationResult;
    }
}

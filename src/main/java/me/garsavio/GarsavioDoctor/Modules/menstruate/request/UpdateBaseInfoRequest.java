/*
 * POSTs the user's base cycle settings to the update_base_info path and parses the reply into a
 * PrizeResult. The constructor fixes all five values up front, so getPostData just returns that
 * array.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class UpdateBaseInfoRequest extends PostOperation {

    private String[] args;

    @Override
    protected final String[] getPostData() {
        return args;
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/menstruate/update_base_info/";
    }

    public UpdateBaseInfoRequest(String age, String months, String cycle, String lastTime, String userType) {
        // Five key-value pairs in this order. The months argument is sent under the key duration,
        // and each value goes out as passed.
        args = new String[]{"age", age,
                "duration", months,
                "cycle", cycle,
                "last_time", lastTime,
                "user_type", userType};
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // On a parse exception the stack trace is printed and the superclass parses the raw string
        // instead.
        try {
            Object prizeResult = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(json), PrizeResult.class);
            result = new NetworkOperation.OperationResult<>(prizeResult);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.parseResponseString(context, json);
        }

        return result;
    }
}

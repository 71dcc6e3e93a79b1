/*
 * Requests the account balance and returns it as a Double read from the balance field of a JSON
 * object. If the reply is not valid JSON or has no numeric balance, the exception is printed and
 * the result wraps null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetBalanceOperation extends GetOperation {
    public GetBalanceOperation(OperationListener l) {
        super(l);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/get_balance/";
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String content) {
        Double balance = null;

        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(content);
            balance = json.getDouble("balance");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new OperationResult(balance);
    }
}

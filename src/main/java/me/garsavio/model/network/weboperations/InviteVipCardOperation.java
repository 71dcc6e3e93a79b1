/*
 * Fetches invite card data for a channel and returns the parsed JSON object itself, without
 * mapping it to a model class. The channel is inserted into the query string as given. When the
 * reply cannot be parsed, the result wraps an empty String instead of a JSONObject. Callers must
 * therefore check the type of the data before casting it.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import org.json.JSONObject;

public final class InviteVipCardOperation extends GetOperation {
    private String mType;

    public InviteVipCardOperation(String type, OperationListener l) {
        super(l);
        this.mType = type;
    }

    @Override // me.garsavio.model.network.NetworkOperation
    public final String buildUrlQuery() {
        // With only a %s placeholder, the default locale does not change the text produced.
        return String.format(Locale.getDefault(), "/api/v4/invite_vip/card?channel=%s", this.mType);
    }

    @Override // me.garsavio.model.network.NetworkOperation
    protected OperationResult parseResponseString(Context context, String str) {
        OperationResult result;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            result = new OperationResult(json);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Garsavio:").append(e.toString());
            result = new OperationResult("");
        }
        return result;
    }
}

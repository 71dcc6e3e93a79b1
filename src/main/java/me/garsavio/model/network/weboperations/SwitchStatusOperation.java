/*
 * Reads whether the assistant push switch is on and returns it in an AssistantPushInfo. Only
 * isAssistantPush is filled from the reply; errMsg and success keep their defaults of null and
 * false. optBoolean gives false when the switch field is absent or cannot be converted to a
 * boolean. As a result, only invalid JSON turns the result into null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchStatusOperation extends GetOperation {

    public static final class AssistantPushInfo {
        public String errMsg;
        public boolean isAssistantPush;
        public boolean success;

        /**
         * An unparsed instance with the switch on prints as AssistantPushInfo{errMsg='null',
         * success=false, isAssistantPush=true}.
         */
        @Override
        public final String toString() {
            return "AssistantPushInfo{errMsg='" + this.errMsg +
                    "', success=" + this.success +
                    ", isAssistantPush=" + this.isAssistantPush +
                    "}";
        }

    }

    public SwitchStatusOperation(OperationListener l) {
        super(l);
    }

    public String buildUrlQuery() {
        return "/robot/switch_status/";
    }

    @Override
    protected OperationResult parseResponseString(Context context, String str) {
        AssistantPushInfo assistantPushInfo = new AssistantPushInfo();

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(str);
            boolean isAssistantPush = jsonObject.optBoolean("switch");
            assistantPushInfo.isAssistantPush = isAssistantPush;
        } catch (JSONException e) {
            assistantPushInfo = null;
        }

        return new OperationResult(assistantPushInfo);
    }
}

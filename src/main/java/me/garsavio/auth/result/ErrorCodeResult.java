/*
 * Parses an error response into its error_msg text and its numeric error_code, and the code
 * defaults to 0 when absent.
 */
package me.garsavio.auth.result;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCodeResult implements ParseResult {

    private String mErrorMsg;
    private int mErrorCode = 0;

    @Override
    public final ParseResult fromString(String dataString) {

        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(dataString);
            mErrorMsg = object.optString("error_msg");
            mErrorCode = object.optInt("error_code", 0);
        } catch (JSONException e) {
            // If the string is not valid JSON, the message stays null and the code stays 0, and
            // this instance is still returned.
            e.printStackTrace();
        }

        return this;
    }

    public final String getErrorMsg() {
        return mErrorMsg;
    }

    public final int getErrorCode() {
        return mErrorCode;
    }

}

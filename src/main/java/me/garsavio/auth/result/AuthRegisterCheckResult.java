/*
 * Parses a registration-check response into two flags, is_registered and success, each false when
 * its key is absent.
 */
package me.garsavio.auth.result;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthRegisterCheckResult implements ParseResult {

    private boolean mIsRegistered;
    private boolean mIsSuccess;

    @Override
    public final ParseResult fromString(String dataString) {

        try {
            final JSONObject object = NBSJSONObjectInstrumentation.init(dataString);
            mIsRegistered = object.optBoolean("is_registered", false);
            mIsSuccess = object.optBoolean("success", false);
        } catch (final JSONException e) {
            // On a parse failure both flags keep their current values, which are false for a fresh
            // object, and the same instance is still returned.
            e.printStackTrace();
        }

        return this;
    }

    public final boolean isRegistered(){
        return mIsRegistered;
    }

    public final boolean isSuccess(){
        return mIsSuccess;
    }
}

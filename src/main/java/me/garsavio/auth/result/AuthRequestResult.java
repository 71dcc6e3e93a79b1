/*
 * Parses a generic request response into a success flag and an error message. It is not final, so
 * AuthSimpleResult can reuse the parsing.
 */
package me.garsavio.auth.result;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequestResult implements ParseResult {

    private boolean mIsSuccess;
    private String mErrorMsg;

    @Override
    public ParseResult fromString(String dataString) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(dataString);
            mIsSuccess = object.optBoolean("success", true);
            // error_msg takes priority, and msg is used when it is absent or empty. Example:
            // {"msg":"x"} yields success true and message x, since success defaults to true.
            mErrorMsg = object.optString("error_msg");
            if (TextUtils.isEmpty(this.mErrorMsg)) {
                mErrorMsg = object.optString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }


    public String getErrorMsg() {
        return mErrorMsg;
    }

}

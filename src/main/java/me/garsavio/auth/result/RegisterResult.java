/*
 * Parses a registration response into the issued username and password, a first-registration flag,
 * and a number read from correct_channel_number that getSMSReceiverNumber exposes.
 * isRegisterSucceed combines these into one check.
 */
package me.garsavio.auth.result;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResult implements ParseResult {

    /**
     * Starts true and also defaults to true when first_reg is missing, so only an explicit false
     * marks a repeat registration.
     */
    private boolean mIsFirstReg = true;
    private String mUsername;
    private String mPassword;
    private String mNumber;

    /**
     * get the username
     *
     * @return username
     */
    public final String getUsername() {
        return mUsername;
    }

    /**
     * get the password
     *
     * @return password
     */
    public final String getPassword() {
        return mPassword;
    }

    /**
     * whether it's the first time to register
     *
     * @return boolean
     */
    public final boolean isFirstReg() {
        return mIsFirstReg;
    }

    public final boolean isRegisterSucceed() {
        // Example: {"username":"u","password":"p"} succeeds. Adding first_reg false, or having an
        // empty username or password, makes it fail.
        return this.isFirstReg() && !TextUtils.isEmpty(this.getUsername()) &&
                !TextUtils.isEmpty(this.getPassword());
    }

    public final String getSMSReceiverNumber() {
        return mNumber;
    }

    @Override
    public final ParseResult fromString(final String dataString) {

        try {
            final JSONObject jsonObject = NBSJSONObjectInstrumentation.init(dataString);
            mUsername = jsonObject.optString("username");
            mPassword = jsonObject.optString("password");
            mIsFirstReg = jsonObject.optBoolean("first_reg", true);
            mNumber = jsonObject.optString("correct_channel_number");
        } catch (final JSONException e) {
            // After a parse failure the username and password stay null, so isRegisterSucceed
            // returns false.
            e.printStackTrace();
        }

        return this;
    }

}

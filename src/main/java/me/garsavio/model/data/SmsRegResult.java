/*
 * Result of an SMS registration, parsed from JSON. It holds the returned credentials, a
 * first-registration flag and a channel number. isRegisterSucceed combines the flag with non-empty
 * credentials.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SmsRegResult extends JSONableObject {

    @JSONDict(key = "correct_channel_number")
    private String mNumber;

    private static final long serialVersionUID = 3441169784895238672L;

    @JSONDict(key = "username")
    private String mUsername;

    @JSONDict(key = "password")
    private String mPassword;

    /**
     * Declares "true" as the default for first_reg through defValue.
     */
    @JSONDict(key = "first_reg", defValue = "true")
    private boolean mIsFirstReg;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public boolean getIsFirstReg() {
        return mIsFirstReg;
    }

    public void setIsFirstReg(boolean isFirstReg) {
        this.mIsFirstReg = isFirstReg;
    }

    /**
     * 返回号码是否注册成功
     */
    public boolean isRegisterSucceed() {
        // All three conditions must hold: the flag is true, the username is non-empty and the
        // password is non-empty. Examples: a false flag gives false even with credentials, and an
        // empty password gives false even when the flag is true.
        return this.mIsFirstReg && !TextUtils.isEmpty(this.mUsername) && !TextUtils.isEmpty(this.mPassword);
    }

    /**
     * The value parsed from correct_channel_number; no setter exists for it.
     */
    public String getSMSReceiverNumber() {
        return this.mNumber;
    }
}

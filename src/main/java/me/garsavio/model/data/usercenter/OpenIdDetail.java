/*
 * Holds the result of an open id request: an error code, an error message and the open id. All
 * three are read-only through getters.
 */
package me.garsavio.model.data.usercenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 获取openid的参数类
 */
public class OpenIdDetail extends JSONableObject {

    @JSONDict(key = "error_code")
    private int mErrorCode;

    @JSONDict(key = "error_msg")
    private String mErrorMsg;

    @JSONDict(key = "open_id")
    private String mOpenId;

    /**
     * Starts at 0, the int default, until error_code is assigned.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public String getOpenId() {
        return mOpenId;
    }
}

/*
 * Carries an API call's success flag and error message, mapped from JSON keys.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class ApiResult {

    @JSONDict(key = "success")
    public boolean mIsSuccess;

    @JSONDict(key = "error_msg")
    public String errorMsg;

}

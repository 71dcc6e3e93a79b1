/*
 * Outcome of an auth task as passed to AuthCallback: an HTTP-style status, a business result code,
 * an optional error message and the parsed response. Success depends only on the status being 2xx.
 * getErrorMsg picks a message for the user from the explicit text, the 401 case or a default.
 */
package me.garsavio.auth.result;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthTaskResult {

    public static final int RESULT_CODE_OK = 0;
    protected static final String USENAME_ERROR_MESSAGE = "用户名或密码错误";
    protected static final String DEFAULT_ERROR_MESSAGE = "暂时无法连接到服务器";

    public String rawString;
    // 请求的HTTP STATUS
    public int statusCode;
    // 业务层返回的code
    public int resultCode;
    // 错误信息
    private String errorMessage;
    public ParseResult requestResult;

    public AuthTaskResult(int statusCode, String errorMessage, String rawString, ParseResult result) {
        this.statusCode = -1;
        this.resultCode = RESULT_CODE_OK;
        this.errorMessage = errorMessage;
        this.statusCode = statusCode;
        this.rawString = rawString;
        this.requestResult = result;

        // Only a failed status with no message given makes it read the raw body, taking error_msg
        // and code from it. A body without error_msg still leaves the message empty.
        if (!isStatusOK() && TextUtils.isEmpty(this.errorMessage)) {
            try {
                JSONObject object = new JSONObject(this.rawString);
                this.errorMessage = object.optString("error_msg", "");
                this.resultCode = object.optInt("code", 0);
            } catch (JSONException e) {
                // body is not JSON; getErrorMsg falls back to the default messages
            }
        }
    }

    /**
     * creates a failed AuthTaskResult carrying the given error message
     *
     * @param errorMessage error message
     */
    public AuthTaskResult(String errorMessage) {
        // Status -1 marks a result with no HTTP response, so it always counts as failed.
        this.statusCode = -1;
        this.resultCode = RESULT_CODE_OK;
        this.errorMessage = errorMessage;
    }

    /**
     * status is 200 on success, 400 otherwise
     *
     * @param success result of operation
     */
    public AuthTaskResult(boolean success) {
        this.statusCode = -1;
        this.resultCode = RESULT_CODE_OK;
        if (success) {
            this.statusCode = 200;
        } else {
            this.statusCode = 400;
        }
    }

    public final boolean isStatusOK() {
        // Integer division: 200 to 299 give 2, while 401 gives 4 and -1 gives 0, both false.
        return this.statusCode / 100 == 2;
    }

    public final String getErrorMsg() {
        String errorMsg;
        if (!TextUtils.isEmpty(this.errorMessage)) {
            errorMsg = this.errorMessage;
        } else {
            if (this.statusCode == 401) {
                errorMsg = USENAME_ERROR_MESSAGE;
            } else {
                errorMsg = DEFAULT_ERROR_MESSAGE;
            }
        }

        return errorMsg;
    }
}

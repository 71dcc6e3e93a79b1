/*
 * Holds the server's reply to a step upload, with success defaulting to false when absent, read
 * through isSuccess and getErrMsg.
 */
package me.garsavio.pedometer.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class StepUploadResult extends JSONableObject {

    @JSONDict(defValue = "false", key = "success")
    public boolean success;
    @JSONDict(key = "err_msg")
    public String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

}

/*
 * Generic outcome of a request: a success flag and an error message.
 */
package me.garsavio.media.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class OperationResult {

    @JSONDict(key = "success")
    public boolean isSuccess;

    @JSONDict(key = "error_msg")
    public String errMsg;

}

/*
 * The result of sending a message: an id plus error_code and error_msg, read from one JSON object.
 */
package me.garsavio.base.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class QASendMessageDetail extends JSONableObject {
    @JSONDict(key = "id")
    public String id;
    @JSONDict(key = "error_code")
    public int errorCode;
    @JSONDict(key = "error_msg")
    public String errorMsg;
}

package me.garsavio.model.network;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * The plain {"success": …, "error_msg": …} answer of an action request.
 */
public class SimpleNetResult extends JSONableObject {

    @JSONDict(key = "success")
    public boolean success;

    @JSONDict(key = "error_msg")
    public String errorMsg;
}

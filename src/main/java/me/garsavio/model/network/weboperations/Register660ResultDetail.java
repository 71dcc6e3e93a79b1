/*
 * Holds a success flag and error_msg text from a JSON reply, mapped by annotated keys.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Register660ResultDetail extends JSONableObject {
    @JSONDict(key = "error_msg")
    public String mMsg;
    @JSONDict(key = "success")
    public boolean mSucc;
}

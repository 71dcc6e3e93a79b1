/*
 * Result of the phone-change submit requests, filled by JSON key: the success flag and the
 * error_msg text.
 */
package me.garsavio.GarsavioDoctor.ModifyPhone;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ModifyPhoneResult extends JSONableObject {
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "success")
    public boolean success;
}

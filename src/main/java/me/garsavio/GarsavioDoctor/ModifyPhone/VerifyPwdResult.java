/*
 * Result of VerifyPasswordRequest: the same success and error_msg fields as ModifyPhoneResult,
 * plus a token string.
 */
package me.garsavio.GarsavioDoctor.ModifyPhone;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VerifyPwdResult extends JSONableObject {
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "token")
    public String token;
}

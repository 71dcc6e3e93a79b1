/*
 * JSON reply to confirming an appointment: whether it succeeded and an error message under
 * error_msg.
 */
package me.garsavio.family.appoint;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AppointConfirmResult extends JSONableObject {
    @JSONDict(key = { "success" })
    public boolean success;

    @JSONDict(key = { "error_msg" })
    public String errMsg;
}

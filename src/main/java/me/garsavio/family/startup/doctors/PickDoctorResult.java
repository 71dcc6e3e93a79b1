/*
 * JSON model of the pick-doctor reply: "success" maps to isSuccess and "error_msg" to errorMsg,
 * both read by PickDoctorRequestCallback.
 */
package me.garsavio.family.startup.doctors;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PickDoctorResult extends JSONableObject {
    @JSONDict(key = "success")
    public boolean isSuccess;
    @JSONDict(key = "error_msg")
    public String errorMsg;
}

/*
 * Reply to the basic-info sync: BasicInfoUploadCallback stores stepParams in its string form and
 * isOnRedEnvelope in default preferences.
 */
package me.garsavio.pedometer.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SyncBasicInfo extends JSONableObject {

    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "err_msg")
    public String errorMessage;
    @JSONDict(key = "step_params")
    public JSONableObject stepParams;
    @JSONDict(key = "red_envelope")
    public boolean isOnRedEnvelope;
}

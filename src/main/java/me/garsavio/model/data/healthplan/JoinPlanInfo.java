/*
 * Result of joining a plan, decoded from JSON: a success flag, whether it was the first
 * subscription, and an error message.
 */
package me.garsavio.model.data.healthplan;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class JoinPlanInfo extends JSONableObject {

    @JSONDict(key = "success")
    public boolean success;

    @JSONDict(key = "first_subscribe")
    public boolean firstSubscribe;

    @JSONDict(key = "error_msg")
    public String errorMsg;
}

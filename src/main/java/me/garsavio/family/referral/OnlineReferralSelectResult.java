/*
 * JSON model filled from the "success", "problem_id" and "error_msg" keys of a referral-selection
 * reply.
 */
package me.garsavio.family.referral;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class OnlineReferralSelectResult extends JSONableObject {
    @JSONDict(key = "success")
    public boolean isSuccess;

    @JSONDict(key = "problem_id")
    public String problemId;

    @JSONDict(key = "error_msg")
    public String errMsg;

    public OnlineReferralSelectResult() {
    }
}

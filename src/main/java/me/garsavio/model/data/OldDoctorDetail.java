/*
 * Extends DoctorDetail with a good_at text and an integer user id.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class OldDoctorDetail extends DoctorDetail {
    @JSONDict(key = "good_at")
    public String mGoodAt;
    @JSONDict(key = "user_id")
    public int mDoctorUserId;
}

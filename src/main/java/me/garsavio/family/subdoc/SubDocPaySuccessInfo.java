/*
 * Maps a JSON object onto fields, each read from the key named in its @JSONDict annotation. The
 * field currentDate reads end_date, and the nested coupon object's two strings start as empty
 * rather than null.
 */
package me.garsavio.family.subdoc;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SubDocPaySuccessInfo extends JSONableObject {

    @JSONDict(key = "end_date")
    public String currentDate;

    @JSONDict(key = "doctor_name")
    public String doctorName;

    @JSONDict(key = "start_date")
    public String startDate;

    @JSONDict(key = "service_name")
    public String verticalName;

    @JSONDict(key = "coupon_info")
    public CouponInfo couponInfo;

    public static class CouponInfo extends JSONableObject {
        @JSONDict(key = "title")
        public String couponTitle = "";

        @JSONDict(key = "expire_date")
        public String expireDate = "";
    }
}

/*
 * Describes one special service read from JSON: its id, price, content, type and status, an H5
 * link and title, the payment time, a badge flag, and the doctor's name and clinic.
 */
package me.garsavio.model.data.askdoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SpecialServiceData extends JSONableObject {

    @JSONDict(key = "service_id")
    public String mServiceId;

    /**
     * Starts at -1 rather than 0, unlike the class's other fields.
     */
    @JSONDict(key = "price")
    public int mPrice = -1;

    @JSONDict(key = "content")
    public String mContent;

    @JSONDict(key = "type")
    public String mType;

    @JSONDict(key = "status")
    public String mStatus;

    @JSONDict(key = "url")
    public String mH5Url;

    @JSONDict(key = "pay_time")
    public String mPayTime;

    @JSONDict(key = "h5_title")
    public String mH5Title;

    @JSONDict(key = "badge")
    public boolean mHasBadge = false;

    @JSONDict(key = "name")
    public String mDoctorName;

    @JSONDict(key = "clinic")
    public String mDoctorClinic;
}

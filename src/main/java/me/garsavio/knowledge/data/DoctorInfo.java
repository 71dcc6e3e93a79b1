/*
 * Holds one doctor entry as public fields, each tagged with the JSON key it is read from;
 * SymptomCheckResult builds one per element of its doctor list by calling the inherited
 * fromJSONObject on a new instance.
 */
package me.garsavio.knowledge.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DoctorInfo extends JSONableObject {

    /**
     * The id key is given in array form, unlike the other fields here, which each pass a single
     * string.
     */
    @JSONDict(key = { "id" })
    public String mDoctorId;

    @JSONDict(key = "image")
    public String image;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "title")
    public String mTitle;

    @JSONDict(key = "clinic")
    public String mClinic;

    @JSONDict(key = "hospital_tag")
    public String mHospitalTag;

    @JSONDict(key = "hospital")
    public String mHospital;

    @JSONDict(key = "is_special_service")
    public boolean specialService;

    @JSONDict(key = "price")
    public int mPrice;

    @JSONDict(key = "price_text")
    public String mPriceStr;

    @JSONDict(key = "purchase_num")
    public int mPurchaseNum;

    @JSONDict(key = "thank_num")
    public int mThankNum;

    @JSONDict(key = "good_at")
    public String mGoodAt;

    @JSONDict(key = "clinic_no")
    public int mClinicNo;

    @JSONDict(key = "reply_num")
    public int mReplyNum;

}

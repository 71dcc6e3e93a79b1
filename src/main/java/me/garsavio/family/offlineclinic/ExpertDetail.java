/*
 * Holds one expert doctor record parsed from JSON. Each @JSONDict key fills the field below it,
 * covering the doctor's clinic, prices, available times, a list of clinics with their distances,
 * and tag data typed as ClinicDoctorDetail.Tags. Keys are written both as one-element arrays and
 * as plain strings, and both forms appear side by side.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ExpertDetail extends JSONableObject {
    @JSONDict(key = { "id" })
    public String id;

    @JSONDict(key = { "name" })
    public String name;

    @JSONDict(key = { "image" })
    public String image;

    @JSONDict(key = { "title" })
    public String title;

    @JSONDict(key = { "clinic" })
    public String clinic;

    @JSONDict(key = { "good_at" })
    public String goodAt;

    @JSONDict(key = { "distance" })
    public String distance;

    @JSONDict(key = { "hospital" })
    public String hospital;

    /**
     * The counts are kept as int, while prices and distance stay as strings, so any comparison on
     * those is textual.
     */
    @JSONDict(key = { "can_accept_num" })
    public int canAcceptNum;

    @JSONDict(key = { "has_receipted_num" })
    public int hasReceiptedNum;

    @JSONDict(key = { "garsavio_clinic" })
    public String garsavioClinicName; //所属诊所名称

    @JSONDict(key = { "real_price" })
    public String realPrice; //诊金

    @JSONDict(key = { "show_price" })
    public String showPrice; //原价

    @JSONDict(key = { "available_time" })
    public ArrayList<String> mAvailableTimeList; //可选择的就诊时间

    /**
     * Each entry is parsed into GarsavioClinicListItem with its own id, name and distance.
     */
    @JSONDict(key = { "hospital_list" })
    public ArrayList<GarsavioClinicListItem> mGarsavioClinicList; //所属诊所信息

    @JSONDict(key = "clinic_info_id")
    public String mClinicInfoId;

    @JSONDict(key = "doctor_id")
    public String mDocId;

    @JSONDict(key="detail_address")
    public String mClinicAddress;

    /**
     * Uses the tag structure of ClinicDoctorDetail rather than a type declared here.
     */
    @JSONDict(key = "tags")
    public ClinicDoctorDetail.Tags mTags;

    @JSONDict(key = "extra_tag")
    public String mExtraTag;

    @JSONDict(key = "extra_tag_info")
    public String mExtraTagContent;

    public static class GarsavioClinicListItem extends JSONableObject {
        @JSONDict(key = { "id" })
        public String mId; //所属诊所ID

        @JSONDict(key = { "name" })
        public String mName; //所属诊所名称

        @JSONDict(key = { "distance" })
        public String mDistance; //所属诊所距离
    }
}

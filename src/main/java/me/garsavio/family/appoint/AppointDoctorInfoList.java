/*
 * JSON-mapped model for a doctor list response. Each field is filled from the key named in its
 * @JSONDict annotation. Nested AppointDoctorInfo entries hold one doctor each, plus the label
 * choice for that doctor's tag.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.family.AppResourceIds;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AppointDoctorInfoList extends JSONableObject {

    @JSONDict(key = "clinic_name_list")
    public ArrayList<String> appointClinicList;

    @JSONDict(key = "doctor_list")
    public ArrayList<AppointDoctorInfo> doctors;

    @JSONDict(key = "can_register")
    public boolean mCanRegister;

    /**
     * Field names do not match their keys one to one. clinic holds "clinic_name", while department
     * holds the "clinic" key.
     */
    public static class AppointDoctorInfo extends JSONableObject {
        public static final String TAG_CLINIC = "clinic";
        public static final String TAG_REG = "register";
        @JSONDict(key = "clinic_address")
        public String address;
        @JSONDict(key = "clinic_name")
        public String clinic;
        @JSONDict(key = "clinic")
        public String department;
        @JSONDict(key = "doctor_id")
        public String doctorId;
        @JSONDict(key = "good_at")
        public String goodAt;
        @JSONDict(key = "hospital")
        public String hospital;
        @JSONDict(key = "id")
        public String id;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "is_medicare")
        public boolean isMedicare;
        @JSONDict(key = "name")
        public String name;
        @JSONDict(key = "selected_num")
        public int selectedNum;
        @JSONDict(key = "tag")
        public String tag;
        @JSONDict(key = "online_time_list")
        public ArrayList<String> timeList;
        @JSONDict(key = "title")
        public String title;

        /**
         * Only a tag exactly equal to "register" yields the add_register string. Any other tag,
         * including null or TAG_CLINIC, yields the clinic string, because the constant is the
         * receiver of equals.
         */
        public String getStrFromTag(Context context) {
            return TAG_REG.equals(this.tag) ? context.getString(AppResourceIds.StringRes2.add_register) : context.getString(AppResourceIds.StringRes2.garsavio_clinic);
        }
    }
}

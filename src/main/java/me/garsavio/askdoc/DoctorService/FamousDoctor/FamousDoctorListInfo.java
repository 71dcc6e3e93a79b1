/*
 * JSON model of one famous doctor list response, filled by key through JSONDict annotations. It
 * holds the page's doctors plus filter data: city names, clinics and an intro text.
 * FamousClinicInfo holds one clinic's number and name.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.askdoc.R;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FamousDoctorListInfo extends JSONableObject {
    @JSONDict(key = "doctor_list")
    public ArrayList<FamousDoctorDetail> doctorList;
    @JSONDict(key = "city_list")
    public ArrayList<String> cityList;
    @JSONDict(key = "clinic_list")
    public ArrayList<FamousClinicInfo> clinicInfos;
    @JSONDict(key = "intro")
    public String intro;

    public static class FamousClinicInfo extends JSONableObject {
        @JSONDict(key = "clinic_no")
        public String mClinicId;
        @JSONDict(key = "clinic_name")
        public String mClinicName;

        public FamousClinicInfo(String clinicID, String clinicName) {
            this.mClinicId = clinicID;
            this.mClinicName = clinicName;
        }

        /**
         * Leaves both fields null.
         */
        public FamousClinicInfo() {
        }

        public String getClinicId() {
            return this.mClinicId;
        }

        public String getClinicName() {
            return this.mClinicName;
        }

        /**
         * Builds the "all clinics" choice with an empty id, which FamousDoctorListRequest sends as
         * an empty clinic_no value.
         */
        public static FamousClinicInfo getAllClinicInfo(Context context) {
            return new FamousClinicInfo("", context.getString(R.string.consultation_all_clinics));
        }
    }
}

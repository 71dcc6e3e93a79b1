/*
 * Maps a clinic doctor JSON object to fields, each linked to its JSON key through @JSONDict. The
 * object covers the doctor's identity, hospital, clinic and tags, plus a schedule_list of working
 * days. Each day carries its own appointment and clinic sub-objects.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class OfflineClinicDoctorDetail extends JSONableObject {

    @JSONDict(key = { "clinic_info_id" })
    public String mClinicInfoId;

    @JSONDict(key = { "doctor_id" })
    public String mDocId;

    /**
     * mClinicDocId reads the plain "id" key, which is separate from doctor_id and clinic_info_id.
     */
    @JSONDict(key = { "id"})
    public String mClinicDocId;

    @JSONDict(key = { "image" })
    public String mDocImage;

    @JSONDict(key = { "name" })
    public String mDocName;

    @JSONDict(key = { "hospital" })
    public String mHospital;

    @JSONDict(key = { "title" })
    public String mTitle;

    @JSONDict(key = { "clinic" })
    public String mClinic;

    @JSONDict(key = { "garsavio_clinic" })
    public String mClinicName;

    @JSONDict(key = {"doctor_tags"})
    public ArrayList<String> mGoodAtList;

    /**
     * Starts as an empty Tags object, so the field holds a value even before any parse.
     */
    @JSONDict(key = {"tags"})
    public ClinicDoctorDetail.Tags mTags = new ClinicDoctorDetail.Tags();

    /**
     * ScheduleDay is declared as a plain static class, while AppoinmentInfo and ClinicInfo extend
     * JSONableObject.
     */
    public static class ScheduleDay {
        @JSONDict(key = { "working_date" })
        public String mWorkingDate;

        @JSONDict(key = { "time_part" })
        public String mTimePart;

        @JSONDict(key = { "real_price" })
        public String mRealPrice;

        @JSONDict(key = { "appointment_info" })
        public AppoinmentInfo mAppoinmentInfo;

        @JSONDict(key = { "clinic_info" })
        public ClinicInfo mClinicInfo;
    }

    public static class AppoinmentInfo extends JSONableObject {
        @JSONDict(key = { "can_appoint" })
        public boolean mCanAppoint;

        /**
         * Despite the field name, mCanAppointTime is read from the day_of_week key.
         */
        @JSONDict(key = { "day_of_week" })
        public String mCanAppointTime;
    }

    public static class ClinicInfo extends JSONableObject {
        @JSONDict(key = { "name" })
        public String mClinicName;

        @JSONDict(key = { "detail_address" })
        public String mDetailAddress;
    }

    @JSONDict(key = {"schedule_list"})
    public ArrayList<ScheduleDay> mScheduleList;
}

/*
 * JSON model for the trial doctor home response; each field is filled from the key named in its
 * JSONDict annotation. The top level holds the trial problem, phone-service info, a minute value
 * and the doctor's profile, each as a nested JSONableObject type.
 */
package me.garsavio.family.trycard;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.PhoneHour;

public class ClinicDoctorTrycardDetail extends JSONableObject {

    public static class DoctorInfo extends JSONableObject {

        @JSONDict(key = {"inquiry_hour"})
        public ArrayList<PhoneHour> mClinicHours;

        @JSONDict(key = {"name"})
        public String mDoctorName;

        @JSONDict(key = {"image"})
        public String mDoctorImage;

        @JSONDict(key = {"clinic_name"})
        public String mClinic;

        @JSONDict(key = {"doc_id"})
        public String mDoctorId;

        @JSONDict(key = {"good_at"})
        public String mGoodAt;

        @JSONDict(key = {"hospital"})
        public String mHospital;

        /**
         * FollowToggleCallback flips this locally after a successful follow request, and
         * setFollowStatus reads it to style the follow button.
         */
        @JSONDict(key = {"has_followed"})
        public boolean mHasFollowed;

        @JSONDict(key = {"title"})
        public String mClinicTitle;

        @JSONDict(key = {"tel_price_4_minute"})
        public String mtrytelprice;

        /**
         * Clinic hours start as an empty list when the object is created.
         */
        public DoctorInfo() {
            this.mClinicHours = new ArrayList<PhoneHour>();
        }
    }

    public static class ProblemInfo extends JSONableObject {

        /**
         * ClinicDoctorTrycardHomeActivity compares this against "new", "ongoing" and "close" to
         * choose both the tap action and the styling of the problem row.
         */
        @JSONDict(key = {"status"})
        public String mProblemStatus;

        @JSONDict(key = {"problem_id"})
        public String mProblemId;
    }

    public static class TelInfo extends JSONableObject {

        @JSONDict(key = {"service_id"})
        public String mServiceId;

        @JSONDict(key = {"status"})
        public String mTelStatus;
    }

    @JSONDict(key = {"problem_info"})
    public ProblemInfo mProblemInfo;

    @JSONDict(key = {"tel_info"})
    public TelInfo mTelInfo;

    @JSONDict(key = {"minute"})
    public String mMinute;

    @JSONDict(key = {"doctor_detail"})
    public DoctorInfo mDoctorInfo;
}

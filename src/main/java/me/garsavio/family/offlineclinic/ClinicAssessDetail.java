/*
 * Holds the response for the assessment screen. It carries appointment info for the header, plus
 * three tag lists keyed "bad", "good" and "best" for the doctor and three more for the clinic.
 * ClinicAssessActivity renders the header from the first part, and shows one of the three lists
 * when the matching level is picked.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicAssessDetail extends JSONableObject {

    @JSONDict(key = "appointment_info")
    public AppointmentInfo mAppointmentInfo;

    @JSONDict(key = "doctor_assess_info")
    public DoctorAssessInfo mDoctorAssessInfo;

    @JSONDict(key = "clinic_assess_info")
    public ClinicAssessInfo mClinicAssessInfo;

    public static class AppointmentInfo extends JSONableObject {

        @JSONDict(key = "avatar")
        public String mAvatar;

        @JSONDict(key = "doctor")
        public String mDoctorName;

        @JSONDict(key = "title")
        public String mDocTitle;

        @JSONDict(key = "clinic")
        public String mClinic;

        /**
         * The clinic name shown in the header comes from "garsavio_clinic"; "clinic" goes to the
         * doctor detail line.
         */
        @JSONDict(key = "garsavio_clinic")
        public String mClinicName;
    }

    public static class DoctorAssessInfo extends JSONableObject {

        /**
         * Shown when the doctor is rated bad, good or better respectively; a null or empty list
         * just shows no tags.
         */
        @JSONDict(key = "bad")
        public ArrayList<String> mDoctorAssessBadList;

        @JSONDict(key = "good")
        public ArrayList<String> mDoctorAssessGoodList;

        @JSONDict(key = "best")
        public ArrayList<String> mDoctorAssessBestList;
    }

    public static class ClinicAssessInfo extends JSONableObject {

        /**
         * The same three levels for the clinic, read when a clinic radio button is checked.
         */
        @JSONDict(key = "bad")
        public ArrayList<String> mClinicAssessBadList;

        @JSONDict(key = "good")
        public ArrayList<String> mClinicAssessGoodList;

        @JSONDict(key = "best")
        public ArrayList<String> mClinicAssessBestList;
    }

}

/*
 * Holds the payment request for a hospital guide service: the doctor, the number of days and a
 * nested patient profile. Each field is bound by its annotation to a JSON key.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HospGuidePayInfo extends JSONableObject {
    @JSONDict(key = {"doctor_id"})
    public String mDocId;
    @JSONDict(key = {"days"})
    public int mPayDays;
    @JSONDict(key = {"patient_profile"})
    public PatientProfile mPatientProfile = new PatientProfile();

    public static class PatientProfile extends JSONableObject {
        @JSONDict(key = {"bed_no"})
        public String mBedNo;
        @JSONDict(key = {"clinic"})
        public String mClinicName;
        @JSONDict(key = {"description"})
        public String mDesc;
        @JSONDict(key = {"diagnosis"})
        public String mDiagnosis;
        @JSONDict(key = {"sex"})
        public String mGender;
        @JSONDict(key = {"hospital"})
        public String mHospitalName;
        /**
         * The image list stays null until it is set or parsed, unlike the profile that holds it.
         */
        @JSONDict(key = {"image_list"})
        public ArrayList<String> mImgList;
        @JSONDict(key = {"name"})
        public String mName;
        @JSONDict(key = {"cellphone"})
        public String mPhone;
    }
}

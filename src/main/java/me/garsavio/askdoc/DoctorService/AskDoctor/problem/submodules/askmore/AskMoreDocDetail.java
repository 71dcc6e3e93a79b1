/*
 * Describes the ask-more screen's data, mapped from JSON through the @JSONDict keys: a list of
 * doctors, a tips display item and the problem's clinic number and price. Doctor extends
 * DoctorSelectData.Doctor with clinic and hospital names, good-at text, price text, purchase
 * count, type and upgrade fields.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AskMoreDocDetail extends JSONableObject {
    @JSONDict(key = "doctors")
    public ArrayList<Doctor> mDoctors;
    @JSONDict(key = "recommend_tips")
    public DoctorSelectData.DispItem mAskMoreTips;
    @JSONDict(key = "problem_info")
    public AMProblemInfo mProblemInfo;

    public static class Doctor extends DoctorSelectData.Doctor {
        @JSONDict(key = "clinic_name")
        public String mClinicName;
        @JSONDict(key = "good_at")
        public DoctorSelectData.DispItem mGoodAt;
        @JSONDict(key = "hospital_name")
        public String mHospitalName;
        @JSONDict(key = "price_text")
        public String mPriceText;
        @JSONDict(key = "purchase_num")
        public int mPurchaseNum;
        /**
         * Initialised to "normal" before any JSON is applied.
         */
        @JSONDict(key = "type")
        public String mType = "normal";
        /**
         * The JSON key is "details".
         */
        @JSONDict(key = "details")
        public ArrayList<String> mUpgradeDescList;
        @JSONDict(key = "upgrade_type")
        public String mUpgradeType;
    }

    public static class AMProblemInfo extends JSONableObject {
        @JSONDict(key = "clinic_no")
        public String clinic_no;
        @JSONDict(key = "price")
        public int price;
    }
}

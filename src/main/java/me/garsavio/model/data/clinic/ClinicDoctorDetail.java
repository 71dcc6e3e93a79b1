/*
 * Holds a doctor's clinic profile read from JSON: identity, hospital and clinic, one price block
 * per service, registration dates, reply and fan stats, tags and an open question. The base class
 * binds the annotated fields, and several of them accept more than one key. fromJSONObject runs
 * that binding first. It then copies each h5_urls entry into mH5Urls and refreshes mTitle from
 * title, and mDoctorTitle takes that value when it is still empty. The nested service classes
 * share their text and purchase-count fields through PurchaseInfo and ClinicService.
 */
package me.garsavio.model.data.clinic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicDoctorDetail extends JSONableObject {
    @JSONDict(key = "clinic_no")
    public int mClinicNo;

    /**
     * Accepts either key, so replies that send doc_image still fill the avatar.
     */
    @JSONDict(key = {"image", "doc_image"})
    public String mAvatar;

    @JSONDict(key = {"hospital", "doc_hospital", "hospital_name"})
    public String mHospital = "";

    @JSONDict(key = {"name", "doc_name"})
    public String mDoctorName = "";

    @JSONDict(key = "title")
    public String mTitle = "";

    /**
     * Also lists title, the same key mTitle uses; fromJSONObject copies mTitle here only when this
     * field is still empty.
     */
    @JSONDict(key = {"doc_title", "title"})
    public String mDoctorTitle = "";

    @JSONDict(key = {"clinic", "clinic_name"})
    public String mClinicName = "";

    @JSONDict(key = "user_id")
    public int mDoctorUserId;

    @JSONDict(key = "promotion")
    public String mPromotion;

    @JSONDict(key = "graph")
    public ClinicService mGraphService;

    /**
     * Starts as an empty VideoService, so it is non-null before parsing, while the other service
     * fields start as null.
     */
    @JSONDict(key = "video")
    public VideoService mVideoService = new VideoService();

    @JSONDict(key = "hospital_guide")
    public HospGuideService mHospitalService;

    @JSONDict(key = "telephone")
    public PhoneService mTelephoneService;

    @JSONDict(key = "add_hsp_reg")
    public ClinicService mAddRegService;

    /**
     * Each AddRegTimeslot entry is one date with its list of slots.
     */
    @JSONDict(key = "register_time")
    public ArrayList<AddRegTimeslot> mAddRegTimeslots = new ArrayList<>();

    @JSONDict(key = "register_service_text")
    public String appointDesc;

    @JSONDict(key = "has_followed")
    public boolean mHasFollowed;

    @JSONDict(key = "good_at")
    public String mGoodAt;

    @JSONDict(key = "welcome")
    public String mWelcomeText;

    @JSONDict(key = "resume_desc")
    public String mPromise;

    @JSONDict(key = "fans_count")
    public int mFansCount;

    @JSONDict(key = "thank_num")
    public int mThankDocNum;

    //最近日均回复数
    @JSONDict(key = "reply_num")
    public String mReplyNum;

    //日均回复同比
    @JSONDict(key = "reply_num_trend")
    public Boolean mReplyNumTrend;

    //专病粉丝数增量
    @JSONDict(key = "fans_count_trend")
    public Boolean mFansCountTrend;

    @JSONDict(key = "is_arbiter")
    public String mIsArbiter;

    @JSONDict(key = "doctor_url")
    public String mDocHomeUrl;

    @JSONDict(key = "special_service_url")
    public String mSpecialServiceUrl;

    /**
     * Starts non-null like mVideoService, so reading its lists needs no null check on the Tags
     * object itself.
     */
    @JSONDict(key = "tags")
    public Tags mTags = new Tags();

    /**
     * The annotation default and the initializer are both -1, so price does not fall back to 0 on
     * either path.
     */
    @JSONDict(defValue = "-1", key = "price")
    public int price = -1;

    @JSONDict(key = "good_rate")
    public double good_rate;

    @JSONDict(key = "clinic_info_id")
    public String mClinicInfoId;

    @JSONDict(key = "second_class_clinic_no")
    public String mSecondClinicNo;

    @JSONDict(key = "solution_score_str")
    public String solution_score_str;

    @JSONDict(key = "personal_doctor")
    public PersonalDocService personalDoctor;

    /**
     * Accepts id, doctor_id or doc_id, so one class can read replies that name the doctor
     * differently.
     */
    @JSONDict(key = {"id","doctor_id","doc_id"})

    public String mDoctorId;
    @JSONDict(key = "clinic_doctor_id")
    public String mClinicDoctorId;

    @JSONDict(key = "recommend_rate")
    public String mRecommendRate;
    @JSONDict(key = "unclosed_problem")
    public UnClosedProblem mUnClosedProblem;

    /**
     * Days and hours the doctor takes phone questions; empty when the reply has none.
     */
    @JSONDict(key = "inquiry_hour")
    public ArrayList<PhoneHour> mClinicHours = new ArrayList<PhoneHour>();

    public HashMap<String,String> mH5Urls = new HashMap<>();

    /**
     * Calls the base binding first so the steps below see its results, mDoctorTitle above all;
     * running them before it would let the binding overwrite the fallback.
     */
    @Override
    public Object fromJSONObject(JSONObject jsonObject) {
        super.fromJSONObject(jsonObject);

        // 解析h5_urls
        JSONObject urlsObj =  jsonObject.optJSONObject("h5_urls");
        // optJSONObject gives null when h5_urls is missing or is not an object, and then the map
        // is left unchanged.
        if (urlsObj != null) {
            Iterator<String> keys = urlsObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A failing key is printed and skipped, so the remaining entries are still copied.
                try {
                    String value = urlsObj.getString(key);
                    // If this runs again, put overwrites values under the same key but keeps keys
                    // added by earlier calls.
                    mH5Urls.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        
        // title 同时作为 mDoctorTitle 为空时的后备值
        if(jsonObject.has("title")){
            // If title is present, mTitle takes it; TextUtils.isEmpty treats null and "" alike.
            // For example, when title is "Attending" and mDoctorTitle is empty, both fields end as
            // "Attending", but a filled doc_title stays in mDoctorTitle.
            mTitle = jsonObject.optString("title");
            if (TextUtils.isEmpty(mDoctorTitle)){
                mDoctorTitle = mTitle;
            }
        }


        return this;
    }

    /**
     * Id and status strings of the problem in the unclosed_problem block.
     */
    public static class UnClosedProblem  extends JSONableObject{

        @JSONDict(key = "id")
        public String mUnclosedProblemId;

        @JSONDict(key = "problem_status")
        public String mProblemStatus;

        /**
         * 问题图文类型是否为普通图文（false）or 短期大V（true）
         */
        @JSONDict(key = "famous_doctor_graph")
        public boolean mIsFamousGraph;
    }

    /**
     * The fields are private and have getters only; the star value starts at 4 and mNumber at 0.
     */
    public static class StarRating extends JSONableObject{

        @JSONDict(key = "number")
        private int mNumber = 0;

        @JSONDict(key = "star")
        private int mStar = 4;

        public int getStar() {
            return mStar;
        }

        public int getNumber() {
            return mNumber;
        }
    }

    /**
     * One named rating with an integer rate, a hint text and a trend flag.
     */
    public static class ServiceRating extends  JSONableObject{

        @JSONDict(key = "name")
        public String ratingName;

        @JSONDict(key = "rate")
        public int recommendRate;

        @JSONDict(key = "hint")
        public String ratingHint;

        @JSONDict(key = "trend")
        public boolean trend;
    }

    /**
     * Adds two int prices, both starting at -1, and a volunteer block to PurchaseInfo's intro text
     * and purchase count.
     */
    public static class ClinicService extends PurchaseInfo {
        @JSONDict(key = "price")
        public int mPrice = -1;

        @JSONDict(key = "spceial_price")
        public int spceial_price = -1;

        @JSONDict(key = "volunteer_info")
        public VolunteerInfo mVolunteerInfo;
    }

    /**
     * Holds the old_price, old_vip_price and left_num integers from the volunteer_info block.
     */
    public static class VolunteerInfo extends JSONableObject{
        @JSONDict(key = "old_price")
        public int oldPrice;

        @JSONDict(key = "old_vip_price")
        public int oldVipPrice;

        @JSONDict(key = "left_num")
        public int mLeftNum;

    }

    /**
     * Its price is a nested block of week and month prices, each with a VIP variant, rather than a
     * single int.
     */
    public static class HomeDocService extends JSONableObject{
        @JSONDict(key = "rate")
        public String mRate;

        @JSONDict(key = "purchase_num")
        public String mPurchaseNum;

        @JSONDict(key = "is_in")
        public boolean mIsPurchased;

        @JSONDict(key = "is_volunteer")
        public boolean mIsVolunteer;

        @JSONDict(key = "price")
        public HomeDocServicePrice mPrice;

        @JSONDict(key = "start_date")
        public String mStartDate;

        @JSONDict(key = "end_date")
        public String mEndDate;

        public static class HomeDocServicePrice extends JSONableObject {
            @JSONDict(key = "fweek_vip_price")
            public int weekVipPrice;

            @JSONDict(key = "fmonth_vip_price")
            public int monthVipPrice;

            @JSONDict(key = "fweek_price")
            public int weekPrice;

            @JSONDict(key = "fmonth_price")
            public int monthPrice;
        }
    }

    /**
     * Base of ClinicService and so of each service class below; the intro text starts as the empty
     * string and the purchase count is a string.
     */
    public static class PurchaseInfo extends JSONableObject {
        @JSONDict(key = "text")
        public String mIntroInfo = "";

        @JSONDict(key = "purchase_num")
        public String mPurchaseNum;
    }

    /**
     * Redeclares purchase_num with the default "0", which hides PurchaseInfo.mPurchaseNum; code
     * that reads through a ClinicService or PurchaseInfo reference sees the parent field instead.
     */
    public static class VideoService extends ClinicService {
        @JSONDict(key = "purchase_num")
        public String mPurchaseNum = "0";
    }

    /**
     * Adds nothing to ClinicService; it is a separate type only for the hospital_guide block.
     */
    public static class HospGuideService extends ClinicService {
    }

    /**
     * Adds an availability flag and an int price from tel_price_4_minute.
     */
    public static class PhoneService extends ClinicService {
        @JSONDict(key = "is_available")
        public boolean mIsAvailable;

        @JSONDict(key = "tel_price_4_minute")
        public int mPricePerMin;
    }

    /**
     * None of the four string lists has an initializer, so each stays null unless parsing fills
     * it.
     */
    public static class Tags extends JSONableObject {
        @JSONDict(key = "good_at_list")
        public ArrayList<String> mGoodAtList;

        @JSONDict(key = "top_list")
        public ArrayList<String> mTopList;

        @JSONDict(key = "impression_list")
        public ArrayList<String> mImpressionList;

        @JSONDict(key = "doctor_tags")
        public ArrayList<String> doctor_tags;
    }

    /**
     * Adds a ready-made price string next to ClinicService's int prices.
     */
    public static class PersonalDocService extends ClinicService{
        @JSONDict(key = "price_str")
        public String priceStr;
    }

    /**
     * Matches only the exact code "bl"; null, other text or a different case gives false.
     */
    public static boolean isBlankProblem(String asClinicDoc) {
        return TextUtils.equals(asClinicDoc, "bl");
    }
}

/*
 * Holds the daily configuration payload: texts, prices, phone numbers, clinic, news and channel
 * lists, and UI flags, each bound by JSONDict to a response key. Most string fields start as empty
 * strings or fixed defaults, so getters have a value before any response arrives. Beside the
 * server data it keeps a refresh date and count that DailyRequestManager reads. It also derives
 * two views: a clinic list with one id filtered out, and emoji pairs parsed from a JSON string.
 */
package me.garsavio.model.dailyreq;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.DocGoodAt;
import me.garsavio.model.data.SearchDoctorConfig;
import me.garsavio.model.data.SecondClassClinicItem;
import me.garsavio.model.data.Survey;
import me.garsavio.model.data.UIConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyRequestData extends JSONableObject {
    public static final int MAX_REFRESH_TIME = 5;
    private static final String APK_UPDATE_URL = "new_url";
    private static final String ASK_WELCOME_INFO = "ask_welcome_info";
    private static final String BANNER = "banner";
    private static final String CHOOSE_PAY_PRICE_INFO = "after_24_hours_refund_hint";
    private static final String CLINIC_DISCLAIMER_INFO = "clinic_disclaimer_info";
    private static final String CLINIC_LIST = "clinic_list";
    private static final String CLINIC_SUPPORT_PRICES = "clinic_support_prices";
    private static final String CONDITION_CHANNEL_LIST = "condition_channel_list";
    private static final String CONTACT_NUMBER = "contact_number";
    private static final String DOCTOR_GOOD_AT_LIST = "doctor_good_at_list";
    private static final String EMERGENCY_CALL_PRICE = "emergency_call_price";
    private static final String FEEDBACK_PHONE = "feedback_phone";
    private static final String HEALTH_INFO_NO_DISEASE_INFO = "health_info_no_disease_info";
    private static final String HEALTH_PROGRAM = "health_program_subscriber";
    private static final String IDEA_PIRCE_STRING = "idea_pirce_string";
    private static final String INDEX_IMAGE = "index_image";
    private static final String NEWS_TABS = "news_tabs";
    private static final String NEW_UPDATES = "new_updates";
    private static final String NEW_VERSION = "new_version";
    private static final String PROBLEM_PRICE = "problem_price";
    private static final String REFRESHED_DATE = "refreshed_data";
    private static final String REFRESHED_TIMES = "refreshed_times";
    private static final String SIMILAR_PROBLEM_HINT = "similar_problem_hint";
    private static final String SMS_REGISTER_NUMBER = "system_sms_number";
    private static final String SURVEY = "survey";
    private static final String SYMPTOM_DESC_INFO = "symptom_desc_info";
    private static final String TYPE_LIST = "type_list";

    @JSONDict(key = "cdn_type")
    public String cdnType;

    @JSONDict(key = "garsavio_emoji")
    public String mGarsavioEmoji;

    /**
     * These text fields start as empty strings, so their getters yield "" rather than null until
     * data replaces them.
     */
    @JSONDict(key = "clinic_disclaimer_info")
    private String mClinicDisclaimerInfo = "";

    @JSONDict(key = "ask_welcome_info")
    private String mAskWelcomeInfo = "";

    @JSONDict(key = "symptom_desc_info")
    private String mSymptomDescInfo = "";

    @JSONDict(key = "health_info_no_disease_info")
    private String mHealthInfoNoDiseaseInfo = "";

    @JSONDict(key = "similar_problem_hint")
    private String mSimilarProblemHint = "";

    @JSONDict(key = "after_24_hours_refund_hint")
    private String mRefundHint = "";

    @JSONDict(key = "idea_pirce_string")
    private String mIdeaPrice = "";

    @JSONDict(key = "new_version")
    private String mNewVersion = "";

    @JSONDict(key = "new_updates")
    private String mNewUpdates = "";

    @JSONDict(key = "contact_number")
    private String mContactNumber = "";

    /**
     * No default; getClinicList returns null while this is null.
     */
    @JSONDict(key = "clinic_list")
    private ArrayList<ClinicInfo> mClinicList;

    @JSONDict(key = "raindrop_store_title")
    public String mRainDropStoreTitle;

    @JSONDict(key = "my_gold_url")
    public String mRainDropStoreURL;

    /**
     * DailyRequestManager.shouldUpdate compares this with TimeUtils.getTodayInt(), so it holds a
     * day in the same int form.
     */
    @JSONDict(key = "refreshed_data")
    private int mRefreshedDate;

    /**
     * Only addRefreshTimes raises this counter, and nothing here caps it.
     */
    @JSONDict(key = "refreshed_times")
    private int mRefreshTimes;

    @JSONDict(key = "system_sms_number")
    private String mSMSRegisterNumber;

    @JSONDict(key = "health_program_subscriber")
    private boolean mShowHealthProgram;

    @JSONDict(key = "survey")
    private Survey mSurvey;

    /**
     * Stays null when no channel list has been set, so callers must check for null.
     */
    @JSONDict(key = "channel_list")
    @Nullable
    public ArrayList<ChannelItem> mChannelList = null;

    @JSONDict(key = "ui_config")
    private UIConfig mUIConfig = null;

    /**
     * Default shown when the response leaves out garsavio_clinic_intro.
     */
    @JSONDict(key = "garsavio_clinic_intro")
    public String mGarsavioClinicIntro = "您可选择就诊地点和时间，预约专家面诊";

    @JSONDict(key = "register_apply_intro")
    public String mAddRegIntro = "您可选择就诊时间，预约专家面诊";

    @JSONDict(key = "show_raindrop_store")
    public boolean mShowRainDropStore = false;

    @JSONDict(key = "show_buy_drug_orders")
    public boolean mShowBuyDrugOrders = false;

    @JSONDict(key = "buy_drug_orders_url")
    public String mBuyDrugOrdersURL;

    /**
     * Fallback number used until feedback_phone is read.
     */
    @JSONDict(key = "feedback_phone")
    private String mFeedbackPhone = "400-000-0000";

    /**
     * Starts as an empty list, so getNewsTabList has a list to return before any data arrives.
     */
    @JSONDict(key = "news_tabs")
    private ArrayList<NewsTab> mNewsTabList = new ArrayList<>();

    /**
     * Defaults to 6 until problem_price is read.
     */
    @JSONDict(key = "problem_price")
    private int mProblemPrice = 6;

    @JSONDict(key = "doctor_good_at_list")
    private ArrayList<DocGoodAt> mDocGoodAtList = new ArrayList<>();

    @JSONDict(key = "search_doctor_conf")
    public SearchDoctorConfig mSearchDoctorConfig;

    @JSONDict(key = "personal_services")
    public ArrayList<PersonalService> pesonalServices;

    /**
     * No default: getPayPlatFormOrder returns null until pay_platform is read.
     */
    @JSONDict(key = "pay_platform")
    private ArrayList<String> mPayPlatFormOrder;

    @JSONDict(key = "second_class_clinic_list")
    public ArrayList<SecondClassClinicItem> mSecondClassClinicItems;

    @JSONDict(key = "emergency_call_price")
    private String mEmergencyCallPrice = "";

    @JSONDict(key = "feedback_call_info")
    public String mFeedBackCallInfo;

    @JSONDict(key = "message_type_configuration")
    public ArrayList<MessageCategory> mMessageTypeInfos;

    @JSONDict(key = "new_url")
    private String mApkUpdateUrl;

    /**
     * Turns a JSON array of one-key objects into (key, value) pairs, taking only the first key of
     * each object and casting its value to String. For example,
     * [{"smile":"a.png"},{"cry":"b.png"}] gives [(smile, a.png), (cry, b.png)], and "[]" gives an
     * empty list. Any failure, such as bad JSON, an empty object or a non-string value, logs the
     * stack trace and returns null rather than a partial list.
     */
    private static ArrayList<Pair<String, String>> getPairListForJson(String jsonStr) {
        ArrayList<Pair<String, String>> pairList = new ArrayList<>();
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObject = array.getJSONObject(i);
                String itemKey = itemObject.keys().next();
                pairList.add(Pair.create(itemKey, (String) itemObject.get(itemKey)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            pairList = null;
        }
        return pairList;
    }

    public boolean getShowHealthProgram() {
        return this.mShowHealthProgram;
    }

    public void setRefreshedDate(int date) {
        this.mRefreshedDate = date;
    }

    public int getRefreshedDate() {
        return this.mRefreshedDate;
    }

    public int getRefreshTimes() {
        return this.mRefreshTimes;
    }

    /**
     * Adds one per call; the stored count changes only through this method.
     */
    public void addRefreshTimes() {
        this.mRefreshTimes++;
    }

    /**
     * Works on a copy, so the stored list keeps every entry. Only the first entry with clinic id
     * 23 is dropped, and returning right after remove keeps the iterator from advancing over a
     * changed list. For example, ids [1, 23, 5] give [1, 5]; a null field gives null, and an empty
     * one gives an empty list.
     */
    public ArrayList<ClinicInfo> getClinicList() {
        if (this.mClinicList != null) {
            ArrayList<ClinicInfo> newList = new ArrayList<>();
            newList.addAll(this.mClinicList);
            Iterator<ClinicInfo> iterator = newList.iterator();
            while (iterator.hasNext()) {
                ClinicInfo info = iterator.next();
                if (info.getClinicId() == 23) {
                    newList.remove(info);
                    return newList;
                }
            }
            return newList;
        }
        return null;
    }

    /**
     * Returns the stored list itself, unfiltered and uncopied, so changes made through it alter
     * this object.
     */
    public ArrayList<ClinicInfo> getClinicListWithEmergency() {
        return this.mClinicList;
    }

    public String getClinicDisclaimerInfo() {
        return this.mClinicDisclaimerInfo;
    }

    public String getAskWelcomeInfo() {
        return this.mAskWelcomeInfo;
    }

    public String getSymptomDescInfo() {
        return this.mSymptomDescInfo;
    }

    public String getApkUpdateUrl() {
        return this.mApkUpdateUrl;
    }

    /**
     * Reparses the stored string on each call and returns null when it can't be read as the
     * expected array.
     */
    @Nullable
    public ArrayList<Pair<String, String>> getGarsavioEmoji() {
        return getPairListForJson(this.mGarsavioEmoji);
    }

    public String getHealthInfoNoDiseaseInfo() {
        return this.mHealthInfoNoDiseaseInfo;
    }

    public Survey getSurvey() {
        return this.mSurvey;
    }

    public String getSimilarProblemHint() {
        return this.mSimilarProblemHint;
    }

    public String getRefundHint() {
        return this.mRefundHint;
    }

    public String getIdeaPrice() {
        return this.mIdeaPrice;
    }

    public String getNewVersion() {
        return this.mNewVersion;
    }

    public String getNewUpdates() {
        return this.mNewUpdates;
    }

    public SearchDoctorConfig getSearchDoctorConfig() {
        return this.mSearchDoctorConfig;
    }

    public String getContactNumber() {
        return this.mContactNumber;
    }

    public String getEmergencyCallPrice() {
        return this.mEmergencyCallPrice;
    }

    public String getFeedbackPhone() {
        return this.mFeedbackPhone;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<NewsTab> getNewsTabList() {
        return this.mNewsTabList;
    }

    public int getProblemPrice() {
        return this.mProblemPrice;
    }

    public ArrayList<DocGoodAt> getDocGoodAtList() {
        return this.mDocGoodAtList;
    }

    public UIConfig getUIConfig() {
        return this.mUIConfig;
    }

    public String getSMSRegisterNumber() {
        return this.mSMSRegisterNumber;
    }

    public ArrayList<String> getPayPlatFormOrder() {
        return this.mPayPlatFormOrder;
    }
}

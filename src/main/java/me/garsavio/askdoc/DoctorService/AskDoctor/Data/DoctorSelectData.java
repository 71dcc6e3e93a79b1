/*
 * Holds the doctor-selection payload: a doctor list, a free-option block, two upgrade lists and an
 * emergency block, each field tagged with its JSON key through @JSONDict. Nested static classes
 * model each sub-object the same way, and Doctor in turn nests Tags and lists of DispItem. The
 * static hasUpgradeInfo reads both upgrade lists to tell whether any upgrade entry is present.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.Data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DoctorSelectData extends JSONableObject {

    /**
     * Reference fields such as this list stay null until assigned, so callers must check for null
     * before iterating.
     */
    @JSONDict(key = { "doctors" })
    public ArrayList<Doctor> mDoctors;

    /**
     * Primitive, so it reads false until assigned.
     */
    @JSONDict(key = { "reach_free_problem_limit" })
    public boolean mIsProblemLimit;

    @JSONDict(key = { "free_doctor" })
    public Free mFree;

    /**
     * Read by hasUpgradeInfo together with mSpecialCareUpgradeList, and one non-empty list is
     * enough for it to return true.
     */
    @JSONDict(key = { "qa_upgrade" })
    public ArrayList<UpgradeInfo> mUpgradeInfoList;

    @JSONDict(key = { "special_upgrade" })
    public ArrayList<SpecialCareUpgrade> mSpecialCareUpgradeList;

    @JSONDict(key = { "emergency_graph" })
    public Emergency mEmergency;

    public DoctorSelectData() {
    }

    /**
     * One styled text piece: the text, a font size held as a double, and a color kept as a raw
     * string.
     */
    public static class DispItem extends JSONableObject {
        @JSONDict(key = { "font_size" })
        public double mFontSize;
        @JSONDict(key = { "text" })
        public String mText;
        @JSONDict(key = { "text_color" })
        public String mFontColor;
    }

    /**
     * The tag and detail lists stay null until assigned, and the int prices and count start at 0.
     */
    public static class Emergency extends JSONableObject {
        @JSONDict(key = { "title" })
        public String mTitle;
        @JSONDict(key = { "tag" })
        public String mTagName;
        @JSONDict(key = { "tag_list" })
        public ArrayList<String> mTagList;
        @JSONDict(key = { "details" })
        public ArrayList<String> mDetailList;
        @JSONDict(key = { "original_price" })
        public int mOriginalPrice;
        @JSONDict(key = { "price" })
        public int mPrice;
        @JSONDict(key = { "selected" })
        public boolean mSelected;
        @JSONDict(key = { "purchase_number" })
        public int mPurchaseNum;
    }

    public static class Tags extends JSONableObject {
        @JSONDict(key = { "top_list" })
        public ArrayList<String> mTopList;
        @JSONDict(key = { "recommend_list" })
        public ArrayList<String> mRecommendTags;
    }

    public static class Doctor extends JSONableObject {
        @JSONDict(key = { "follow" })
        public boolean mFollowed;
        @JSONDict(key = { "id" })
        public String mId;
        @JSONDict(key = { "image" })
        public String mImage;
        @JSONDict(key = { "name" })
        public String mName;
        @JSONDict(key = { "price" })
        public int mPrice;
        @JSONDict(key = { "selected" })
        public boolean mSelected;
        @JSONDict(key = { "tags" })
        public Tags mTags;
        @JSONDict(key = { "title" })
        public String mTitle;
        /**
         * A list of lists of DispItem, so a caller walks two levels to reach each styled piece.
         */
        @JSONDict(key = { "display" })
        public ArrayList<ArrayList<DispItem>> mDisplay;

        public Doctor() {
        }
    }

    public static class Free extends JSONableObject {
        @JSONDict(key = { "select_watch_ad" })
        public boolean isSelectedWatchAd;
        @JSONDict(key = { "is_qa_hoard" })
        public boolean is_qa_hoard;
        /**
         * mConsunme is read from consume_raindrop and sits beside mTotalRainDrop. Both are ints
         * that stay 0 until assigned.
         */
        @JSONDict(key = { "consume_raindrop" })
        public int mConsunme;
        @JSONDict(key = { "doctors_intro_text" })
        public String mDoctorIntroText;
        @JSONDict(key = { "doctors_select_text" })
        public String mDoctorSelectText;
        @JSONDict(key = { "image" })
        public String mImage;
        @JSONDict(key = { "need_pay" })
        public boolean mNeedPay;
        @JSONDict(key = { "selected" })
        public boolean mSelected;
        @JSONDict(key = { "total_raindrop" })
        public int mTotalRainDrop;
        @JSONDict(key = { "pay_type_text" })
        public String mPayTypeText;
        @JSONDict(key = { "pay_money" })
        public int mPayMoney;
        @JSONDict(key = { "no_doctor_coin_text" })
        public String mNoDoctorCoinText;
        @JSONDict(key = { "doctors_coin_text" })
        public String mDoctorCoinText;
        @JSONDict(key = { "no_doctor_money_text" })
        public String mNoDoctorMoneyText;
        @JSONDict(key = { "doctors_money_text" })
        public String mDoctorMoneyText;
        @JSONDict(key = { "watch_ad_select_text" })
        public String mADDoctorSelectText;
        @JSONDict(key = { "watch_ad_money_text" })
        public String mADDoctorMoneyText;

        @JSONDict(key = { "ad_qa_text" })
        public String mAdQaText;
        @JSONDict(key = { "is_ad_qa" })
        public boolean mIsAdQa;
        public Free() {
        }
    }

    /**
     * Has the same keys as UpgradeInfo plus module_text and selected. These keys use the
     * single-string form of the key element, which Java accepts for an array-valued annotation
     * element.
     */
    public static class SpecialCareUpgrade extends JSONableObject {
        @JSONDict(key = "desc")
        public String mDesc;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "price")
        public int mPrice;

        @JSONDict(key = "price_text")
        public String mPriceText;

        @JSONDict(key = "pay_text")
        public String mPayText;

        @JSONDict(key = "type")
        public String mDocType;

        @JSONDict(key = "module_text")
        public String mUpgradeText;

        @JSONDict(key = "selected")
        public boolean mSelected;
    }

    /**
     * Shares its desc, title, price, pay_text, price_text and type keys with SpecialCareUpgrade,
     * but has no selected flag.
     */
    public static class UpgradeInfo extends JSONableObject {
        @JSONDict(key = "desc")
        public String mDesc;

        @JSONDict(key = "title")
        public String mTitle;

        @JSONDict(key = "price")
        public int mPrice;

        @JSONDict(key = "pay_text")
        public String mPayText;

        @JSONDict(key = "price_text")
        public String mPriceText;

        @JSONDict(key = "type")
        public String mDocType;

    }

    /**
     * True when at least one of the two upgrade lists is non-null and non-empty. For example, a
     * null mUpgradeInfoList and a one-entry mSpecialCareUpgradeList give true. A null data
     * argument throws NullPointerException.
     */
    public static boolean hasUpgradeInfo(DoctorSelectData data) {
        return (data.mUpgradeInfoList != null && data.mUpgradeInfoList.size() > 0)||
                (data.mSpecialCareUpgradeList != null && data.mSpecialCareUpgradeList.size() > 0);
    }
}

/*
 * Builds a page model from one JSON object. fromJSONObject fills the annotated fields through the
 * superclass, then parses the doctor, problem, nav menu, header, footer, bottom, float and alert
 * sections. It turns each contents entry into a ProblemDetail2 that shares the same doctor and
 * problem objects. The nested types each bind one section's entries, and their static getDetail
 * helpers return the first entry of a given type. Until fromJSONObject or a setter runs, every
 * list and the doctor, problem and favor fields are null.
 */
package me.garsavio.base.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ProblemDetail2;
import me.garsavio.model.data.ProblemInfo;
import me.garsavio.model.data.protocol.JumpInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProblemDetail extends JSONableObject {

    /**
     * Parsed from doctor and handed to every ProblemDetail2 in mPostList. Replacing it later with
     * setDoctor does not reach posts already built.
     */
    private DoctorDetail mDoctor;

    private List<NavMenuDetail> mNavMenu;

    private List<HeaderDetail> mHeader;

    private List<FooterDetail> mFooter;

    private List<BottomDetail> mBottom;

    private List<FloatDetail> mFloat;

    private List<AlertDetail> mAlerts;

    private FavorStatus mFavorInfo;

    /**
     * Null until fromJSONObject or setPostList runs. After parsing it is a non-null list, which is
     * empty when contents is missing.
     */
    private LinkedList<ProblemDetail2> mPostList;

    private ProblemInfo mProblemInfo;

    @JSONDict(key = "close_info")
    public CloseInfo mCloseInfo;

    @JSONDict(key = "trigger_recommend")
    private boolean mTriggerAskMore = false;

    @JSONDict(key = "alert_refund")
    private boolean mAlertRefund = false;

    @JSONDict(key = "timestamp")
    public long mServerTimestamp;

    /**
     * Never filled by parsing; only setPhoneId assigns it.
     */
    private String mPhoneId;

    /**
     * -1 means no status, which is the exact value isNoneProblemDetail tests. This class itself
     * never assigns any other value.
     */
    protected int mProblemStatus = -1;

    public boolean isTriggerAskMore() {
        return mTriggerAskMore;
    }

    public boolean isAlertRefund() {
        return mAlertRefund;
    }

    public DoctorDetail getDoctor() {
        return mDoctor;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show up in this object.
     */
    public List<ProblemDetail2> getPostList() {
        return mPostList;
    }

    public String getPhoneId() {
        return mPhoneId;
    }

    public void setPhoneId(String phoneId) {
        this.mPhoneId = phoneId;
    }

    public void setDoctor(DoctorDetail mDoctor) {
        this.mDoctor = mDoctor;
    }

    public void setProblemInfo(ProblemInfo mProblemInfo) {
        this.mProblemInfo = mProblemInfo;
    }

    public void setPostList(LinkedList<ProblemDetail2> mPostList) {
        this.mPostList = mPostList;
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance, which is not
     * thread-safe, is shared. The text is read in the device's default time zone and returned as
     * epoch milliseconds. -1 is returned when parsing fails; for example, "12:30" does not match
     * the pattern.
     */
    public long stringToLong(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        long date_long = -1;
        try {
            d = sdf.parse(time);
            date_long = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_long;
    }

    /**
     * True both before any post list exists and when contents was missing or every entry was
     * skipped.
     */
    public boolean isEmptyProblem() {
        return mPostList == null || mPostList.isEmpty();
    }

    public boolean isNoneProblemDetail() {
        return mProblemStatus == -1;
    }

    @Override
    public ProblemDetail fromJSONObject(JSONObject json) {
        // The superclass fills close_info, trigger_recommend, alert_refund and timestamp on this
        // instance. Its return value is ignored, because this method builds up and returns this.
        super.fromJSONObject(json);

        // Doctor and problem must be parsed before contents, because each post below receives
        // them.
        mDoctor = (DoctorDetail) new DoctorDetail().fromJSONObject(json.optJSONObject("doctor"));

        this.mProblemInfo = (ProblemInfo) new ProblemInfo().fromJSONObject(json.optJSONObject("problem"));

        // nav_menu, header and footer are assigned even when absent, which leaves null. bottom,
        // float and alert_info below keep their earlier values when absent, including a list set
        // through setBottom.
        mNavMenu = NavMenuDetail.fromJSONArray(json.optJSONArray("nav_menu"), NavMenuDetail.class);
        mHeader = HeaderDetail.fromJSONArray(json.optJSONArray("header"), HeaderDetail.class);
        mFooter = FooterDetail.fromJSONArray(json.optJSONArray("footer"), FooterDetail.class);
        // Always creates a FavorStatus. optString yields an empty string for a missing key, so
        // mStatus is empty rather than null.
        mFavorInfo = new FavorStatus(json.optString("favor_status"));
        JSONArray jsonArray = json.optJSONArray("bottom");
        if (jsonArray != null) {
            mBottom = BottomDetail.fromJSONArray(jsonArray, BottomDetail.class);
        }

        JSONArray jsonArray1 = json.optJSONArray("float");
        if (jsonArray1 != null) {
            mFloat = FloatDetail.fromJSONArray(jsonArray1, FloatDetail.class);
        }

        JSONArray jsonArray2 = json.optJSONArray("alert_info");
        if (jsonArray2 != null) {
            mAlerts = AlertDetail.fromJSONArray(jsonArray2, AlertDetail.class);
        }

        // A fresh list on each call discards posts from any earlier parse.
        mPostList = new LinkedList<ProblemDetail2>();
        JSONArray jsonArray3 = json.optJSONArray("contents");
        if (jsonArray3 != null) {

            JSONObject contentObj;
            for (int i = 0; i < jsonArray3.length(); i++) {
                contentObj = jsonArray3.optJSONObject(i);

                // The doctor and problem are set before fromJSON. Entries for which fromJSON
                // returns null are skipped, so the list can be shorter than contents.
                ProblemDetail2 pd2 = new ProblemDetail2();
                pd2.setDoctorDetail(mDoctor);
                pd2.setProblemInfo(mProblemInfo);

                pd2 = pd2.fromJSON(contentObj);
                if (pd2 != null) {
                    mPostList.add(pd2);
                }
            }
        }
        return this;
    }

    public List<HeaderDetail> getHeaderInfo() {
        return mHeader;
    }

    public List<FooterDetail> getFooterInfo() {
        return mFooter;
    }

    public List<BottomDetail> getBottomInfo() {
        return mBottom;
    }

    public void setBottom(List<BottomDetail> bottom) {
        this.mBottom = bottom;
    }

    public List<FloatDetail> getFloatInfo() {
        return mFloat;
    }

    public List<AlertDetail> getAlertInfo() {
        return mAlerts;
    }

    public DoctorDetail getDoctorInfo() {
        return mDoctor;
    }

    public List<NavMenuDetail> getNavMenuInfo() {
        return mNavMenu;
    }

    public FavorStatus getFavorInfo() {
        return mFavorInfo;
    }

    public ProblemInfo getProblemInfo() {
        return this.mProblemInfo;
    }

    /**
     * Fixed answers in this class: isHospGuideDetail always returns false and isOnlineReferral
     * always returns true.
     */
    public boolean isHospGuideDetail() {
        return false;
    }

    /**
     * This and the following name, id, title, image and clinic helpers return an empty string
     * rather than null when the doctor or problem is missing. A present object with a null field
     * still returns null.
     */
    public String getDoctorId() {
        return this.mDoctor != null ? mDoctor.mDoctorId : "";
    }

    public String getDoctorName() {
        return this.mDoctor != null ? mDoctor.mName : "";
    }

    public String getProblemId() {
        return this.mProblemInfo != null ? mProblemInfo.mId : "";
    }

    public String getDoctorTitle() {
        return this.mDoctor != null ? mDoctor.mTitle : "";
    }

    public String getDoctorImageUrl() {
        return this.mDoctor != null ? mDoctor.mImage : "";
    }

    public String getClinicName() {
        return this.mProblemInfo != null ? mProblemInfo.mClinicName : "";
    }

    /**
     * A linear scan that stops at the first match. TextUtils.equals treats two nulls as equal, so
     * a null type matches an entry whose mType is null.
     */
    public boolean existNavMenuType(String type) {
        if (mNavMenu != null) {
            for (int i = 0; i < mNavMenu.size(); i++) {
                if (TextUtils.equals(mNavMenu.get(i).mType, type)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean isOnlineReferral() {
        return true;
    }

    public boolean needModifyClinic() {
        // True only when a problem is present and its status is exactly 11.
        return this.mProblemInfo != null && this.mProblemInfo.mStatus == 11;
    }

    /**
     * One entry of the footer array, picked out by mType. show_after defaults to 0.
     */
    public static class FooterDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;
        @JSONDict(key = "content")
        public String mContent;
        @JSONDict(key = "text")
        public String mText;
        @JSONDict(key = "show_after")
        public long mTime = 0;
        //广告相关
        @JSONDict(key = "data")
        public AdData mAdData;
        @JSONDict(key = "status")
        public String status;
        @JSONDict(key = "clinic_no")
        public String clinic_no;

        /**
         * Returns the first footer whose type matches, skipping null entries. It returns null when
         * the detail or its footer list is null or nothing matches.
         */
        public static FooterDetail getDetail(ProblemDetail detail, String type) {
            if (detail != null && detail.getFooterInfo() != null) {
                List<FooterDetail> details = detail.getFooterInfo();
                for (int i = 0; i < details.size(); i++) {
                    FooterDetail footerDetail = details.get(i);
                    if (footerDetail != null && TextUtils.equals(footerDetail.mType, type)) {
                        return footerDetail;
                    }
                }
            }
            return null;
        }

        /**
         * The payload carried in a footer's data object.
         */
        public static class AdData extends JSONableObject {
            @JSONDict(key = "ad_type")
            public String mAdType;
            @JSONDict(key = "ad_id")
            public int mAdId;
            @JSONDict(key = "text")
            public String mText;
            @JSONDict(key = "image")
            public String mImage;
            @JSONDict(key = "redirect")
            public JumpInfo mRedirect;
            @JSONDict(key = "keyword_str")
            public String mKeyWordStr;
            @JSONDict(key = "close_duration")
            public long mCloseDuration;


            /**
             * An image ad needs only a non-empty image, for example an image URL with no text.
             */
            public boolean isImageAdUsable() {
                return !TextUtils.isEmpty(mImage);
            }

            /**
             * A text ad needs both non-empty text and a redirect. Text without a redirect is not
             * usable.
             */
            public boolean isTextAdUsable() {
                return !TextUtils.isEmpty(mText) && mRedirect != null;
            }
        }
    }

    /**
     * One entry of the header array, picked out by mType.
     */
    public static class HeaderDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;

        @JSONDict(key = "text")
        public String mText;

        @JSONDict(key = "origin")
        public String mOrigin;

        /**
         * Same first-match lookup as the footer: null entries are skipped and null is returned
         * when nothing matches.
         */
        public static HeaderDetail getDetail(ProblemDetail detail, String type) {
            if (detail != null && detail.getHeaderInfo() != null) {
                List<HeaderDetail> details = detail.getHeaderInfo();
                for (int i = 0; i < details.size(); i++) {
                    HeaderDetail headerDetail = details.get(i);
                    if (headerDetail != null && TextUtils.equals(headerDetail.mType, type)) {
                        return headerDetail;
                    }
                }
            }
            return null;
        }
    }

    /**
     * One entry of the bottom array. Price starts at -1 rather than 0.
     */
    public static class BottomDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;

        @JSONDict(key = "extra_type")
        public String mExtraType;

        @JSONDict(key = "price")
        public int mPrice = -1;

        @JSONDict(key = "type_info")
        public TypeInfo mTypeInfo;

        @JSONDict(key = "extra_type_info")
        public ExtraTypeInfo mExtraTypeInfo;

        @JSONDict(key = "pay_coin")
        public String mPayCoin;

        @JSONDict(key = "more")
        public ArrayList<MoreItem> mMoreList;

        /**
         * Returns the first bottom entry of the type, or null when the list was never parsed or
         * set, or when no entry matches.
         */
        public static BottomDetail getDetail(ProblemDetail detail, String type) {
            if (detail != null && detail.getBottomInfo() != null) {
                List<BottomDetail> details = detail.getBottomInfo();
                for (int i = 0; i < details.size(); i++) {
                    BottomDetail bottomDetail = details.get(i);
                    if (bottomDetail != null && TextUtils.equals(bottomDetail.mType, type)) {
                        return bottomDetail;
                    }
                }
            }
            return null;
        }

        /**
         * Reports whether any entry of more has the type. Null items are skipped, and the result
         * is false when more is absent.
         */
        public boolean existMoreItem(String type) {
            if (mMoreList != null) {
                for (int i = 0; i < mMoreList.size(); i++) {
                    MoreItem item = mMoreList.get(i);
                    if (item != null && TextUtils.equals(item.mType, type)) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }

        public static class TypeInfo extends JSONableObject {
            @JSONDict(key = "discount_str")
            public String mDiscountStr;

        }

        public static class ExtraTypeInfo extends JSONableObject {
            @JSONDict(key = "discount_str")
            public String mDiscountStr;
        }
    }

    /**
     * One entry of the float array, with a reviewed count read from reviewed_num.
     */
    public static class FloatDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;

        @JSONDict(key = "text")
        public String mText;

        @JSONDict(key = "reviewed_num")
        public int mDoctorReviewedNum;

        /**
         * First-match lookup over the float list, returning null when there is no list or no
         * match.
         */
        public static FloatDetail getDetail(ProblemDetail detail, String type) {
            if (detail != null && detail.getFloatInfo() != null) {
                List<FloatDetail> details = detail.getFloatInfo();
                for (int i = 0; i < details.size(); i++) {
                    FloatDetail floatDetail = details.get(i);
                    if (floatDetail != null && TextUtils.equals(floatDetail.mType, type)) {
                        return floatDetail;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Extends the shared doctor model with good_at, tags and the assistant flag. toString prints
     * these together with the inherited fields.
     */
    public static class DoctorDetail extends me.garsavio.model.data.DoctorDetail {
        @JSONDict(key = "good_at")
        public String mGoodAt;

        @JSONDict(key = "tags")
        public ArrayList<String> mTags;

        @JSONDict(key = "is_doctor_assistant")
        public boolean mIsDoctorAssistant;


        @Override
        public String toString() {
            return "DoctorDetail{" +
                    "mGoodAt='" + mGoodAt + '\'' +
                    ", mTags=" + mTags +
                    ", mIsDoctorAssistant=" + mIsDoctorAssistant +
                    ", mImage='" + mImage + '\'' +
                    ", mClinicName='" + mClinicName + '\'' +
                    ", mHospitalName='" + mHospitalName + '\'' +
                    ", mDoctorId='" + mDoctorId + '\'' +
                    ", mName='" + mName + '\'' +
                    ", mTitle='" + mTitle + '\'' +
                    '}';
        }
    }

    /**
     * Not parsed through annotations; fromJSONObject builds it directly from the favor_status
     * string.
     */
    public static final class FavorStatus {
        public String mStatus;

        public FavorStatus(String mStatus) {
            this.mStatus = mStatus;
        }


    }

    public static class AlertDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;
        @JSONDict(key = "title")
        public String mTitle;
        @JSONDict(key = "content")
        public String mDesc;
        @JSONDict(key = "url")
        public String mUrl;

        /**
         * Same lookup as the others, but written as a for-each loop over the alert list.
         */
        public static AlertDetail getDetail(ProblemDetail detail, String type) {
            if (detail != null && detail.getAlertInfo() != null) {
                List<AlertDetail> details = detail.getAlertInfo();
                for (AlertDetail alertDetail : details) {
                    if (alertDetail != null && TextUtils.equals(alertDetail.mType, type)) {
                        return alertDetail;
                    }
                }
            }
            return null;
        }
    }

    public static class NavMenuDetail extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;
    }

    public static class MoreItem extends JSONableObject {
        @JSONDict(key = "type")
        public String mType;
    }

    /**
     * Read from close_info. It holds left, total and urgent counts for both interactions and
     * seconds, plus a hide flag.
     */
    public static class CloseInfo extends JSONableObject {
        @JSONDict(key = "close_text")
        public String mText;

        @JSONDict(key = "left_interactions")
        public int mLeftInteractions;

        @JSONDict(key = "total_interactions")
        public int mTotalInteractions;

        @JSONDict(key = "urgent_interactions")
        public int mUrgentInteractions;

        @JSONDict(key = "left_seconds")
        public int mLeftSeconds;

        @JSONDict(key = "total_seconds")
        public int mTotalSeconds;

        @JSONDict(key = "urgent_seconds")
        public int mUrgentSeconds;

        @JSONDict(key = "hide")
        public boolean hide;
    }
}

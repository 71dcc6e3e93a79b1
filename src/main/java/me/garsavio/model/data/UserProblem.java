/*
 * Models one user problem. Annotated fields map JSON keys, while the fromJSONObject hook derives
 * the numeric problem status and the creation date, neither of which has a key mapping. The status
 * comes from the status string. For c, it also depends on the referral status field and on the
 * refund and pend_close values. InteractStatus turns a short status string into one of three ints,
 * and toJSONObject builds no JSON.
 */
package me.garsavio.model.data;

import java.util.Date;

import me.garsavio.g7json.JsonHooks;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

import org.json.JSONObject;

public class UserProblem implements JsonHooks {

    public static final class InteractStatus {
        public static final int INTERACT_STATUS_NA = 0;
        public static final int INTERACT_STATUS_NR = 1;
        public static final int INTERACT_STATUS_HF = 2;

        /**
         * na gives 0, nr gives 1, hf gives 2, and any other string falls back to 0. A null
         * argument throws NullPointerException, because equals is called on it.
         */
        public static int fromString(String status) {
            int ret = INTERACT_STATUS_NA;
            if (status.equals("na")) {
                ret = INTERACT_STATUS_NA;
            } else if (status.equals("nr")) {
                ret = INTERACT_STATUS_NR;
            } else if (status.equals("hf")) {
                ret = INTERACT_STATUS_HF;
            }
            return ret;
        }
    }

    /**
     * Nested object under extra_info that holds only the online referral flag.
     */
    public static class ExtraInfo extends JSONableObject {
        @JSONDict(key = "is_online_referral")
        public boolean isOnlineReferral;

    }

    @JSONDict(key = "id")
    private String mProblemId;
    /**
     * Has no JSON key. It is set only through fromJSONObject or setProblemStatus, and stays 0
     * until then.
     */
    private int mProblemStatus;
    /**
     * Also has no key mapping; fromJSONObject parses it from created_time_ms.
     */
    private Date mCreatedTime;

    @JSONDict(key = "clinic_name")
    private String mClinicName;

    @JSONDict(key = "clinic_no")
    private int mClinicId;

    @JSONDict(key = "title")
    private String mProblemTitle;

    /**
     * Starts true, unlike the other flags here, which start false.
     */
    @JSONDict(key = "need_assess")
    private boolean mIsNeedAssess = true;

    public boolean isNeedAssess() {
        return mIsNeedAssess;
    }

    public void setIsNeedAssess(boolean isNeedAssess) {
        mIsNeedAssess = isNeedAssess;
    }

    // 评估结果选项
    @JSONDict(key = "assessment_choice")
    private int mAssessment;

    @JSONDict(key = "to_doc")
    private boolean isToDoctor;

    // 评估等级
    @JSONDict(key = "assess_level")
    public String assesLevel;

    // 点评数
    @JSONDict(key = "reviewed_num")
    private int mReviewedNum;

    // 优惠券
    @JSONDict(key = "ticket")
    public CouponContent couponContent;

    @Deprecated
    @JSONDict(key = "doc_id")
    private String mDoctorId;

    @Deprecated
    @JSONDict(key = "doc_name")
    private String mDoctorName;

    @Deprecated
    @JSONDict(key = "doc_image")
    private String mDoctorImage;

    @Deprecated
    @JSONDict(key = "good_at")
    private String mDoctorGoodAt;

    @Deprecated
    @JSONDict(key = "doc_title")
    private String mDoctorTitle;

    @JSONDict(key = "doctor")
    private ClinicDoctorDetail mDoctor;

    @JSONDict(key = "extra_info")
    public ExtraInfo extraInfo;

    @JSONDict(key = "price")
    private int mPrice;

    @JSONDict(key = "price_info")
    private String mPriceInfo;

    /**
     * fromJSONObject reads this field rather than the json argument, so the c status result
     * depends on the field being filled before that method runs.
     */
    @JSONDict(key = "referral_status")
    private String mReferralStatus;

    public int getAssessment() { return mAssessment; }

    public String getProblemId() {
        return mProblemId;
    }

    public Date getCreatedTime() {
        return mCreatedTime;
    }

    public String getProblemTitle() {
        return mProblemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.mProblemTitle = problemTitle;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    public void setProblemStatus(int problemStatus) {
        this.mProblemStatus = problemStatus;
    }

    public int getProblemPrice() {
        return mPrice;
    }

    public String getProblemClinicName() {
        return mClinicName;
    }

    /**
     * Autoboxes the primitive flag, so the result is never null.
     */
    public Boolean isToDoctor() { return isToDoctor; }

    public String getPriceInfo() { return mPriceInfo; }

    @Deprecated
    public String getDoctorId() {
        return mDoctorId;
    }

    @Deprecated
    public String getDoctorName() {
        return mDoctorName;
    }

    @Deprecated
    public String getDoctorImage() {
        return mDoctorImage;
    }

    @Deprecated
    public String getDoctorGoodAt() {
        return mDoctorGoodAt;
    }

    @Deprecated
    public String getDoctorTitle() {
        return mDoctorTitle;
    }

    public int getClinicId() {
        return mClinicId;
    }

    public int getReviewedNum() {
        return mReviewedNum;
    }

    @JSONDict(key = "is_viewed")
    private boolean mIsViewed;
    public boolean isViewed() {
        return mIsViewed;
    }

    public void setIsViewed(boolean isViewed) {
        mIsViewed = isViewed;
    }

    public ClinicDoctorDetail getDoctor() {
        return mDoctor;
    }

    @Override
    public UserProblem fromJSONObject(JSONObject json) {
        // A missing status becomes an empty string, which matches no branch and leaves
        // mProblemStatus as it was.
        String status = json.optString("status", "");

        if (status.equals("a")) {
            setProblemStatus(2);
        } else if (status.equals("c")) {
            // For c with a referral status: e gives 15; f or s gives 16, or 12 when refund is
            // user; any other referral value leaves the status unchanged.
            if (mReferralStatus != null) {
                if (mReferralStatus.equals("e")) {
                    setProblemStatus(15);
                } else if (mReferralStatus.equals("f") || mReferralStatus.equals("s")) {
                    setProblemStatus(16);
                    String refund = json.optString("refund");
                    if (refund.equals("user")) {
                        setProblemStatus(12);
                    }
                }
            } else {
                // For c with no referral status: a refund of user gives 12; otherwise pend_close
                // true gives 13; otherwise 5.
                String refund = json.optString("refund");
                if (refund.equals("user")) {
                    setProblemStatus(12);
                } else if (json.optBoolean("pend_close", false)) {
                    setProblemStatus(13);
                } else {
                    setProblemStatus(5);
                }
            }
        } else if (status.equals("s")) {
            // Remaining codes: s gives 4, n or z 1, v 6, e 3, d 7, i 8, w 9, f 10, m 11, p 13.
            setProblemStatus(4);
        } else if (status.equals("n") || status.equals("z")) {
            setProblemStatus(1);
        } else if (status.equals("v")) {
            setProblemStatus(6);
        } else if (status.equals("e")) {
            setProblemStatus(3);
        } else if (status.equals("d")) {
            setProblemStatus(7);
        } else if (status.equals("i")) {
            setProblemStatus(8);
        } else if (status.equals("w")) {
            setProblemStatus(9);
        } else if (status.equals("f")) {
            setProblemStatus(10);
        } else if (status.equals("m")) {
            setProblemStatus(11);
        } else if (status.equals("p")) {
            setProblemStatus(13);  // treated as "pending close"
        }
        String timeStamp = json.optString("created_time_ms", "");
        // Long.parseLong rejects the empty default, so a missing created_time_ms throws
        // NumberFormatException out of this method.
        mCreatedTime = new Date(Long.parseLong(timeStamp));
        return this;
    }

    @Override
    public JSONObject toJSONObject(JSONObject holder) {
        // Returns null, so this type builds no JSON of its own.
        return null;
    }
}

/*
 * Holds a problem's detail and fills itself from a detail JSON response. fromJSONObject first
 * calls parseProblemInfo on the nested "problem" object, which reads the problem fields and turns
 * the server's status letter into an int code. It then builds the doctor, the post list (every
 * post shares that one doctor object), the doctor fields and flags, the optional summary, ad and
 * graph-buy sections, and the server timestamp in milliseconds. Until a parse sets mProblemStatus,
 * it stays -1, which isNoneProblemDetail reports. ProblemSummary and OtherSummary choose an
 * element class from their "type" key and create one object per entry of "result" by reflection.
 */
package me.garsavio.model.data;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.ad.AdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详情接口对应的model
 */
public class ProblemDetail {
    // 医生 id
    protected String mDoctorId;
    // 医生名字
    protected String mDoctorName;
    // 医生头像url
    protected String mDoctorImageUrl;
    // 医生职称
    protected String mDoctorTitle;
    //医生详情
    private OldDoctorDetail mDoctor;
    /**
     * Set from "problem.id". optString gives "" when the key is missing.
     */
    protected String mProblemId;

    /**
     * Set from "problem.trial" and false when absent. getIsTryPersonal exposes it.
     */
    private boolean mIsTry;
    private int mReviewNum;

    // 问题的不同状态
    protected int mProblemStatus = -1;
    // 是否需要评价
    private boolean mIsNeedAssess = true;

    /**
     * Set from the top-level "trigger_recommend" key and false when that key is absent.
     */
    private boolean mTriggerAskMore;

    /**
     * Stays null unless the response has a "graph_buy_info" key.
     */
    public GraphBuyInfo mGraphBuyInfo;

    /**
     * Stays null when "extra_info" is missing or its parse throws. isOnlineReferral reads null as
     * false.
     */
    public ExtraInfo extraInfo;

    /**
     * Stays null unless the response has an "ad_info" key.
     */
    private AdInfo mAdInfo;

    private String mShareLink;

    //诊所Id
    private int mClinicId = -1;

    private String mClinicName;

    private String mOriginClinic;

    private boolean mHasPatientMeta;

    // 复查信息
    public String mReCheckupInfo;
    // 问题以及答案摘要
    private ProblemSummary mSummary;
    // 问题关闭原因
    private String mCloseInfo;
    // 问题关闭类型,默认为1
    private int mCloseType;
    // 问题创建时间
    private String mCreateTime;
    // 是否已有回答
    private boolean mHasAnswer;
    // 是否已经申请退款
    private boolean mIsRefund;
    // 问题的评价
    private String mAssessGrade;
    // 服务器时间戳,毫秒数
    public long mServerTimestamp;

    /**
     * Holds the "title" after it has been URL-decoded twice.
     */
    private String mProblemTitle;

    public boolean getIsTryPersonal(){
        return mIsTry;
    }

    public boolean isTriggerAskMore() {
        return mTriggerAskMore;
    }

    public AdInfo getAdInfo() {
        return mAdInfo;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public int getClinicId() {
        return mClinicId;
    }

    public String getClinicName() {
        return mClinicName;
    }
    
    public String getOriginClinic() {
        return mOriginClinic;
    }

    public int getInteractStatus() {
        return mInteractStatus;
    }

    public boolean isToDoc() {
        return mIsToDoc;
    }

    public String getProblemTitle() {
        return mProblemTitle;
    }

    public String getProblemId() {
        return mProblemId;
    }

    public int getReviewNum() {
        return mReviewNum;
    }

    /**
     * Overrides the parsed status code. Setting it to -1 makes isNoneProblemDetail return true.
     */
    public void setProblemStatus(int status) {
        this.mProblemStatus = status;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    public boolean isNeedAssess() {
        return mIsNeedAssess;
    }

    /**
     * @return 医生详情
     */
    public OldDoctorDetail getDoctor() {
        return mDoctor;
    }


    /**
     * @return 医生名字
     */
    public String getDoctorName() {
        return mDoctorName;
    }
    /**
     * @return 医生头像 url
     */
    public String getDoctorImageUrl() {
        return mDoctorImageUrl;
    }

    /**
     * @return 医生职称
     */
    public String getDoctorTitle() {
        return mDoctorTitle;
    }
    /**
     * @return 医生 id
     */
    public String getDoctorId() {
        return mDoctorId;
    }

    /**
     * @return 问题是否为自己的
     */
    public boolean isMine() {
        return mIsMine;
    }

    public int getPrice() {
        return mPrice;
    }

    /**
     * @return 问题描述、追问和回答
     */
    public List<ProblemDetail2> getPostList() {
        return mPostList;
    }

    public boolean isGood() {
        return mIsGood;
    }

    public ProblemSummary getSummary() {
        return mSummary;
    }

    public String getCloseInfo() {
        return mCloseInfo;
    }

    public int getCloseType() {
        return mCloseType;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public boolean isRefund() {
        return mIsRefund;
    }

    public String getAssessGrade() {
        return mAssessGrade;
    }

    public boolean isHasAnswer(){
        return mHasAnswer;
    }

    /**
     * Parses mCreateTime through stringToLong. A created_time of "" fails the pattern, so this
     * returns -1.
     */
    public long  getCreateTimeStamp() {
        return stringToLong(mCreateTime);
    }

    /**
     * Reads the pattern in the device's default time zone and returns epoch milliseconds, or -1
     * after printing the ParseException. Each call builds its own SimpleDateFormat, so no
     * formatter state is shared between callers.
     */
    public long stringToLong(String time) {
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long result = -1;
        try {
            result = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    // 问题描述内容
    private LinkedList<ProblemDetail2> mPostList;

    // 是不是我的问题
    private boolean mIsMine;
    private int mInteractStatus;
    private boolean mIsToDoc;
    private boolean mIsGood;
    // 问题价格
    private int mPrice;

    /**
     * Values of mCreateTime's sibling close_type. parseProblemInfo uses CLOSE_TYPE_NORMAL when
     * "close_type" is missing.
     */
    public static final int CLOSE_TYPE_URGENT = 0;
    public static final int CLOSE_TYPE_NORMAL = 1;

    /**
     * True before fromJSONObject has run, because the list is still null. Also true when no
     * "content" entry produced a post.
     */
    public boolean isEmptyProblem() {
        return mPostList == null || mPostList.isEmpty();
    }

    /**
     * True when no "problem" object was parsed, or when its status letter matched none of the
     * mapped letters, because the -1 start value is then kept.
     */
    public boolean isNoneProblemDetail() {
        return mProblemStatus == -1;
    }

    /**
     * Always false in this class.
     */
    public boolean isHospGuideDetail() {
        return false;
    }

    public boolean isOnlineReferral() {
        return extraInfo != null && extraInfo.isOnlineReferral;
    }

    /**
     * Does nothing when "problem" is absent. Each field is read with an opt call, so missing keys
     * give defaults ("" , 0, false, or the given fallback) instead of exceptions.
     */
    public void parseProblemInfo(JSONObject json) {
        JSONObject problemInfo = json.optJSONObject("problem");
        if (problemInfo != null) {
            mIsTry = problemInfo.optBoolean("trial");
            mClinicId = problemInfo.optInt("clinic_no",-1);
            mClinicName = problemInfo.optString("clinic_name");
            mOriginClinic = problemInfo.optString("original_clinic");
            mPrice = problemInfo.optInt("price", 0);
            // Decodes twice. For example, "%2541" becomes "%41" and then "A".
            mProblemTitle = URLDecoder.decode(URLDecoder.decode(problemInfo.optString("title")));
            mProblemId = problemInfo.optString("id");
            mReviewNum = problemInfo.optInt("reviewed_num");

            mCloseInfo = problemInfo.optString("close_info");
            mCloseType = problemInfo.optInt("close_type", CLOSE_TYPE_NORMAL);
            mCreateTime = problemInfo.optString("created_time");
            mHasAnswer = problemInfo.optBoolean("has_answer", false);
            // This only ever sets the flag to true. A second parse on the same object never clears
            // it.
            if (problemInfo.optString("refund").equals("user")) {
                mIsRefund = true;
            }
            mAssessGrade = problemInfo.optString("assess_grade");
            // Replaces a missing or empty grade with "unknown", so callers never see an empty
            // grade.
            if (TextUtils.isEmpty(mAssessGrade)) {
                mAssessGrade = "unknown";
            }

            // Maps the letters as a→2, n or z→1, e→3, s→4, v→6, d→7, m→11, p→13. For c the code is
            // 12 when refund is "user", else 13 when pend_close is true, else 5. For example,
            // status "c" with refund "user" gives 12 and also sets mIsRefund. Any other letter
            // leaves the previous value. ProblemInfo.fromJSONObject uses the same table, so the
            // two must change together.
            String statusStr = problemInfo.optString("status");
            if (statusStr.equals("a")) {
                mProblemStatus = 2;
            } else if (statusStr.equals("c")) {
                if (problemInfo.optString("refund").equals("user")) {
                    mProblemStatus = 12;
                } else if (problemInfo.optBoolean("pend_close", false)) {
                    mProblemStatus = 13;
                } else {
                    mProblemStatus = 5;
                }
            } else if (statusStr.equals("s")) {
                mProblemStatus = 4;
            } else if (statusStr.equals("n") || statusStr.equals("z")) {
                mProblemStatus = 1;
            } else if (statusStr.equals("v")) {
                mProblemStatus = 6;
            } else if (statusStr.equals("e") ) {
                mProblemStatus = 3;
            } else if (statusStr.equals("d")) {
                mProblemStatus = 7;
            } else if (statusStr.equals("m")) {
                mProblemStatus = 11;
            } else if (statusStr.equals("p")) {
                mProblemStatus = 13;
            }

            // A parse failure is swallowed here, and extraInfo keeps its previous value.
            if(problemInfo.has("extra_info")){
                try{
                    extraInfo = (ExtraInfo) new ExtraInfo().fromJSONObject(problemInfo.optJSONObject("extra_info"));
                }catch(Exception e){

                }
            }
        }
    }


    /**
     * The problem fields are parsed first. The doctor is built before the post loop so that each
     * post can be handed the same OldDoctorDetail before its own parse. Returns this, so the call
     * can be chained.
     */
    public ProblemDetail fromJSONObject(JSONObject json) {
        parseProblemInfo(json);

        // A fresh doctor is built on each call, from the "doctor" value read as a string.
        mDoctor = new OldDoctorDetail();
        mDoctor.fromJSONString(json.optString("doctor"));

        // The list is replaced rather than cleared, so parsing again does not add to old posts.
        mPostList = new LinkedList<ProblemDetail2>();
        JSONArray contentArray = json.optJSONArray("content");
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject problemJSON = contentArray.optJSONObject(i);
                ProblemDetail2 problemDetail2 = new ProblemDetail2();
                problemDetail2.setDoctorDetail(mDoctor);
                // The object that fromJSON returns takes the place of the prepared instance. A
                // null return drops that entry from the list.
                problemDetail2 = problemDetail2.fromJSON(problemJSON);
                if (problemDetail2 != null) {
                    mPostList.add(problemDetail2);
                }
            }
        }

        mDoctorImageUrl = json.optString("image");
        mDoctorName = json.optString("doc_name");
        mDoctorTitle = json.optString("doc_title");
        mDoctorId = json.optString("doc_id");
        mIsMine = json.optBoolean("is_mine");
        // Turns the "interact_status" string into the int that getInteractStatus returns.
        mInteractStatus = UserProblem.InteractStatus
                .fromString(json.optString("interact_status"));
        mIsToDoc = json.optBoolean("to_doc");
        mIsGood = json.optBoolean("is_good", false);

        mShareLink = json.optString("share_link");
        // Absent "need_assess" gives false here, which overrides the field's starting value of
        // true.
        mIsNeedAssess = json.optBoolean("need_assess");
        mTriggerAskMore = json.optBoolean("trigger_recommend", false);
        mReCheckupInfo = json.optString("re_checkup_info");

        // When "summary_suggest" is absent, mSummary keeps its previous value, which is null on a
        // new object.
        if (json.has("summary_suggest")) {
            mSummary = new ProblemSummary();
            mSummary.fromJSONObject(json.optJSONObject("summary_suggest"));
        }

        if (json.has("ad_info")) {
            mAdInfo = (AdInfo) new AdInfo().fromJSONObject(json.optJSONObject("ad_info"));
        }

        if (json.has("graph_buy_info")) {
            mGraphBuyInfo = (GraphBuyInfo) new GraphBuyInfo().fromJSONObject(json.optJSONObject("graph_buy_info"));
        }

        // 只在timestamp有值时使用
        mServerTimestamp = json.optLong("timestamp", 0);
        // Converts seconds to milliseconds only for positive values. For example, 1500000000
        // becomes 1500000000000, while a missing key stays 0.
        if (mServerTimestamp > 0) {
            // 秒转换为毫秒
            mServerTimestamp *= 1000;
        }
        return this;
    }

    /**
     * 问题摘要
     *
     */
    public static class ProblemSummary extends JSONableObject {
        private static final long serialVersionUID = 1L;

        @JSONDict(key = "type")
        private String mType;

        @JSONDict(key = "desc")
        private String mDesc;

        /**
         * Holds the raw "result" array that fromJSONObject turns into the typed mResult.
         */
        @JSONDict(key = "result")
        private JSONArray _mResult;

        /**
         * Stays null when the type matches none of the four known types.
         */
        private JSONableObject[] mResult;

        /**
         * The element class chosen from mType, or null for an unknown type.
         */
        private Class<?> mTypeClass;

        public Class<?> getTypeClass() {
            return mTypeClass;
        }

        public String getDesc() {
            return mDesc;
        }

        public JSONableObject[] getResult() {
            return mResult;
        }

        /**
         * After the superclass parse, this maps "disease", "normal", "other" and "checkup" to
         * their summary classes and returns early for any other type. Array.newInstance builds an
         * array of the runtime element class, for example a DiseaseSummary[3] for three entries.
         * Casting that to JSONableObject[] works because Java arrays are covariant.
         */
        @Override
        public ProblemSummary fromJSONObject(JSONObject json) {
            super.fromJSONObject(json);

            if (mType.equals(DiseaseSummary.TYPE)) {
                mTypeClass = DiseaseSummary.class;
            } else if (mType.equals(NormalSummary.TYPE)) {
                mTypeClass = NormalSummary.class;
            } else if (mType.equals(OtherSummary.TYPE)) {
                mTypeClass = OtherSummary.class;
            } else if (mType.equals(CheckupSummary.TYPE)) {
                mTypeClass = CheckupSummary.class;
            } else {
                return this;
            }

            mResult = (JSONableObject[])
                    Array.newInstance(mTypeClass, this._mResult.length());

            for (int i = 0; i < this._mResult.length(); i++) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor on the chosen
                    // summary class.
                    mResult[i] = (JSONableObject) mTypeClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Each result entry is parsed into its own new object, by index.
                mResult[i].fromJSONObject(this._mResult.optJSONObject(i));
            }

            return this;
        }
    }

    /**
     * Holds the "price" (int) and "coin" (string) values of graph_buy_info.
     */
    public static class GraphBuyInfo extends JSONableObject {

        @JSONDict(key = "price")
        public int mGraphPrice;

        @JSONDict(key = "coin")
        public String mGoldCoinPriceInfo;

    }

    /**
     * 是否可以呼叫在线转诊接口
     */
    public static class ExtraInfo extends JSONableObject{
        /**
         * False when the key is absent.
         */
        @JSONDict(key = "is_online_referral")
        public boolean isOnlineReferral;
    }

    /**
     * 疾病类型的问题摘要
     */
    public static class DiseaseSummary extends PediaSummary {
        private static final long serialVersionUID = 1L;

        public static final String TYPE = "disease";
    }

    /**
     * 常规类型的摘要
     */
    public static class NormalSummary extends JSONableObject {
        private static final long serialVersionUID = 1L;

        public static final String TYPE = "normal";

        @JSONDict(key = "type")
        private String mType;

        @JSONDict(key = "desc")
        private String mDesc;

        public String getType() {
            return mType;
        }

        public String getDesc() {
            return mDesc;
        }
    }


    /**
     * Element class for OtherSummary entries of type "pedia", and the base class of
     * DiseaseSummary.
     */
    public static class PediaSummary extends JSONableObject {
        private static final long serialVersionUID = 1L;

        @JSONDict(key = "id")
        private String mId;

        @JSONDict(key = "title")
        private String mTitle;

        @JSONDict(key = "url")
        private String mUrl;

        public String getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    public static class CheckupSummary extends JSONableObject {
        private static final long serialVersionUID = 1L;

        public static final String TYPE = "checkup";

        @JSONDict(key = "id")
        private String mId;

        @JSONDict(key = "name")
        private String mName;

        @JSONDict(key = "info")
        private String mInfo;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getInfo() {
            return mInfo;
        }
    }

    public static class OtherSummary extends JSONableObject {
        private static final long serialVersionUID = 1L;

        public static final String TYPE = "other";

        @JSONDict(key = "type")
        private String mType;

        @JSONDict(key = "result")
        private JSONArray _mResult;

        private JSONableObject[] mResult;

        private Class<?> mTypeClass;

        public Class<?> getTypeClass() {
            return mTypeClass;
        }

        public JSONableObject[] getResult() {
            return mResult;
        }

        /**
         * Builds mResult only when type is "pedia", as a plain JSONableObject[] holding
         * PediaSummary objects. For any other type, mResult and mTypeClass stay null. Creation and
         * parsing share one try, so an instantiation error leaves that slot null.
         */
        @Override
        public OtherSummary fromJSONObject(JSONObject json) {
            super.fromJSONObject(json);

            if (mType.equals("pedia")) {
                mTypeClass = PediaSummary.class;
                mResult = new JSONableObject[this._mResult.length()];
                for (int i = 0; i < this._mResult.length(); i++) {
                    try {
                        mResult[i] = (JSONableObject) mTypeClass.newInstance();
                        mResult[i].fromJSONObject(this._mResult.optJSONObject(i));
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

            return this;
        }
    }
}

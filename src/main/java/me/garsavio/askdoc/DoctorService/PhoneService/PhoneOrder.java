/*
 * JSON model of a general phone order, filled by g7json from the annotated keys and read through
 * getters. Its status code drives both needAssess() and getStatusText(), and the raw need_assess
 * flag counts only for statuses t and dt.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PhoneOrder extends JSONableObject {

    @JSONDict(key = "cost")
    private int mCost;

    @JSONDict(key = "doc_clinic_name")
    private String mDepartment;

    @JSONDict(key = "doc_id")
    private String mDoctorId;

    @JSONDict(key = "doc_image")
    private String mDoctorImageUrl;

    @JSONDict(key = "doc_name")
    private String mDoctorName;

    @JSONDict(key = "star")
    private double mDoctorStar;

    @JSONDict(key = "doc_title")
    private String mDoctorTitle;

    @JSONDict(key = "duration")
    private int mDuration;

    @JSONDict(key = "doc_hospital")
    private String mHospital;

    @JSONDict(key = "order_id")
    private String mOrderId;

    @JSONDict(key = "tel_no")
    private String mPhone;

    @JSONDict(key = "problem_id")
    private String mProblemId;

    @JSONDict(key = "problem_title")
    private String mProblemTitle;

    @JSONDict(key = "real_time")
    private String mRealTime;

    @JSONDict(key = "status")
    private String mStatus;

    @JSONDict(key = "inquiry_time")
    private String mTime;

    /**
     * Starts as true; setIsViewed lets callers change it after parsing.
     */
    @JSONDict(key = "is_viewed")
    private boolean mIsViewed = true;

    /**
     * Public raw flag that getStatusText reads directly; the needAssess() method adds the status
     * check on top of it.
     */
    @JSONDict(key = "need_assess")
    public boolean needAssess;

    public String getStatus () {
        return mStatus;
    }

    public String getOrderId () {
        return mOrderId;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public String getProblemId() {
        return mProblemId;
    }

    public String getDoctorImageUrl () {
        return mDoctorImageUrl;
    }

    public String getDepartment () {
        return mDepartment;
    }

    public String getDoctorTitle () {
        return mDoctorTitle;
    }

    public String getDoctorName () {
        return mDoctorName;
    }

    public String getHospital () {
        return mHospital;
    }

    public String getTime() {
        return mTime;
    }

    public String getRealTime () {
        return mRealTime;
    }

    public String getProblemTitle () {
        return mProblemTitle;
    }

    public String getPhone() {
        return mPhone;
    }

    public int getCost() {
        return mCost;
    }

    public int getDuration() {
        return mDuration;
    }

    public double getDoctorStar () {
        return mDoctorStar;
    }

    public boolean isViewed() {
        return mIsViewed;
    }

    public void setIsViewed(boolean isViewed) {
        mIsViewed = isViewed;
    }

    public boolean needAssess() {
        // For example, status t with need_assess true gives true, while status s with need_assess
        // true gives false.
        if ("t".equals(mStatus) || "dt".equals(mStatus)) {
            return needAssess;
        } else { // other statuses never need an assessment
            return false;
        }
    }

    /**
     * Maps status codes to display labels: s and c are booked, ds is not yet connected, d is
     * refused, and o and df are not answered. For t and dt the label is awaiting review or
     * completed, depending on needAssess. A null or unknown status returns an empty string.
     */
    public String getStatusText() {
        String status = "";

        if ("s".equals(mStatus) || "c".equals(mStatus) ) {
            status = "已预约";
        } else if ("ds".equals(mStatus)) {
            status = "尚未拨通";
        } else if ("d".equals(mStatus)) {
            status = "已拒绝";
        } else if ("o".equals(mStatus) || "df".equals(mStatus)) {
            status = "未接通";
        } else if ("t".equals(mStatus) || "dt".equals(mStatus)) {
            // Reading the raw field agrees with needAssess() because only statuses t and dt reach
            // this line.
            status = needAssess ? "待评价" : "已完成";
        }

        return status;
    }

}

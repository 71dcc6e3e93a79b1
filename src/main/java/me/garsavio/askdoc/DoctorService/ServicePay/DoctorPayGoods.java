/*
 * Carries the order parameters for a consultation payment for one problem and a list of doctors,
 * and turns them into a flat key/value array for PaymentGoods. Constructors fill subsets of the
 * public fields, and mCouponId can be set afterwards. getGoodsInfo reads every field when it is
 * called, so whatever is set before that call is what gets sent.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import me.garsavio.payment.data.PaymentGoods;

public final class DoctorPayGoods extends PaymentGoods {
    /**
     * A value of zero or below means no coupon, and the coupon_id pair is then left out.
     */
    public int mCouponId;
    public boolean mIsAdQa = false;
    public boolean mIsAskMore;
    public boolean mIsRefundPay = false;
    public String mPayType;
    public String mProblemId;
    public boolean mSelectEmergency;
    public boolean mSelectFree;
    public ArrayList<String> mDoctors = null;
    public String mEmergencyFromType;
    public String mUpgradeType;

    /**
     * Leaves mSelectEmergency false, mUpgradeType and mEmergencyFromType null, and mCouponId at 0.
     */
    public DoctorPayGoods(String problemId, ArrayList<String> doctors, boolean selectFree, String inquiryType) {
        this.mProblemId = problemId;
        this.mDoctors = doctors;
        this.mSelectFree = selectFree;
        this.mPayType = inquiryType;
    }

    public DoctorPayGoods(String problemId, ArrayList<String> doctors, boolean selectFree, boolean selectEmergency, String upgradeType, String inquiryType, boolean isRefundPay, String emergencyFromType, boolean isAdQa) {
        this.mProblemId = problemId;
        this.mDoctors = doctors;
        this.mSelectFree = selectFree;
        this.mSelectEmergency = selectEmergency;
        this.mUpgradeType = upgradeType;
        this.mPayType = inquiryType;
        this.mIsRefundPay = isRefundPay;
        this.mEmergencyFromType = emergencyFromType;
        this.mIsAdQa = isAdQa;
    }

    /**
     * Delegates with no emergency source type and the QA ad flag off.
     */
    public DoctorPayGoods(String problemId, ArrayList<String> doctors, boolean selectFree, boolean selectEmergency, String upgradeType, String inquiryType, boolean isRefundPay) {
        this(problemId, doctors, selectFree, selectEmergency, upgradeType, inquiryType, isRefundPay, null, false);
    }

    @Override
    protected final Object[] getGoodsInfo() {
        // mDoctors must be non-null here; each doctor id is copied into the JSON array sent under
        // doctors.
        JSONArray jSONArray = new JSONArray();
        Iterator it = this.mDoctors.iterator();
        while (it.hasNext()) {
            jSONArray.put((String) it.next());
        }
        // Picks one of four layouts. coupon_id is inserted after problem_id only when mCouponId is
        // positive, and the from/refund pair is added only when mIsRefundPay is set; every other
        // pair is always present in the same order. With no coupon and no refund the array holds 7
        // pairs (14 entries), and with both a coupon and a refund it holds 9 pairs (18 entries).
        return this.mCouponId <= 0 ? this.mIsRefundPay ? new Object[]{"problem_id", this.mProblemId, "doctors", jSONArray, "select_free", Boolean.valueOf(this.mSelectFree), "select_emergency_graph", Boolean.valueOf(this.mSelectEmergency), "upgrade_type", this.mUpgradeType, "from", "refund", "emergency_graph_from_type", this.mEmergencyFromType, "show_qa_ad", Boolean.valueOf(this.mIsAdQa)} : new Object[]{"problem_id", this.mProblemId, "doctors", jSONArray, "select_free", Boolean.valueOf(this.mSelectFree), "select_emergency_graph", Boolean.valueOf(this.mSelectEmergency), "upgrade_type", this.mUpgradeType, "emergency_graph_from_type", this.mEmergencyFromType, "show_qa_ad", Boolean.valueOf(this.mIsAdQa)} : this.mIsRefundPay ? new Object[]{"problem_id", this.mProblemId, "coupon_id", Integer.valueOf(this.mCouponId), "doctors", jSONArray, "select_free", Boolean.valueOf(this.mSelectFree), "select_emergency_graph", Boolean.valueOf(this.mSelectEmergency), "upgrade_type", this.mUpgradeType, "from", "refund", "emergency_graph_from_type", this.mEmergencyFromType, "show_qa_ad", Boolean.valueOf(this.mIsAdQa)} : new Object[]{"problem_id", this.mProblemId, "coupon_id", Integer.valueOf(this.mCouponId), "doctors", jSONArray, "select_free", Boolean.valueOf(this.mSelectFree), "select_emergency_graph", Boolean.valueOf(this.mSelectEmergency), "upgrade_type", this.mUpgradeType, "emergency_graph_from_type", this.mEmergencyFromType, "show_qa_ad", Boolean.valueOf(this.mIsAdQa)};
    }

    @Override
    public final String getGoodsType() {
        // The goods type is the inquiry type the caller passed in, not a fixed value.
        return this.mPayType;
    }

    @Override
    public final String getGoodsTitle() {
        return "图文咨询支付";
    }
}

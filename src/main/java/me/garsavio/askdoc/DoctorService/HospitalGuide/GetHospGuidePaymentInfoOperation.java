/*
 * Requests payment details for one hospital-guide problem by reusing the shared payment-info
 * operation with a fixed service type, and parses the reply into HospGuidePaymentInfo.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.operations.GetPaymentInfoOperation;

public final class GetHospGuidePaymentInfoOperation extends GetPaymentInfoOperation {
    /**
     * The constructor passes the same literal rather than this constant, so changing one leaves
     * the other as it was.
     */
    public static final String TYPE_HOSPITAL_GUIDE = "hospital_guide";

    public GetHospGuidePaymentInfoOperation(String problemId, NetworkOperation.OperationListener listener) {
        super("hospital_guide", problemId, listener);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new HospGuidePaymentInfo();
    }

    /**
     * Each field is filled from the reply key named in its annotation. Price and balance are
     * doubles, while the minimum and maximum day counts are whole numbers.
     */
    public static class HospGuidePaymentInfo extends JSONableObject {
        @JSONDict(key = {"balance"})
        public double mBalance;
        @JSONDict(key = {"max_days"})
        public int mMaxDays;
        @JSONDict(key = {"min_days"})
        public int mMinDays;
        @JSONDict(key = {"text"})
        public String mPayIntro;
        @JSONDict(key = {"price"})
        public double mPerPrice;
        @JSONDict(key = {"problem_id"})
        public String mProblemId;
    }
}

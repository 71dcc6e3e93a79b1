/*
 * Extends AskMoreDocDetail with a refund block and a recommendation title, each mapped by
 * @JSONDict.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.Data;

import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 问题退款详情
 *
 */
public class ProblemRefundDetail extends AskMoreDocDetail {

    @JSONDict(key = "refund_info")
    public RefundInfo mRefundInfo;
    @JSONDict(key = "recommend_title")
    public String mRecommendTitle;

    /**
     * mPrice is a double here, unlike the int prices in DoctorSelectData. mStatus carries a code
     * that can be matched against the two constants below.
     */
    public static class RefundInfo extends JSONableObject {
        public static final String REFUND_SUCCEED = "s"; // 退款成功
        public static final String REFUND_FAIL = "f"; // 退款失败
        @JSONDict(key = "price")
        public double mPrice;
        @JSONDict(key = "status")
        public String mStatus;
    }
}

/*
 * Holds an order for a hospital guide service read from JSON: the amount due, the discount, the
 * order id and the service id.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class HospGuideOrderInfo extends JSONableObject {
    @JSONDict(key = {"discount"})
    public double mDiscount;
    @JSONDict(key = {"need_pay"})
    public double mNeedPay;
    @JSONDict(key = {"order_id"})
    public String mOrderId;
    /**
     * This field is filled from the service_id key.
     */
    @JSONDict(key = {"service_id"})
    public int mProblemId;
}

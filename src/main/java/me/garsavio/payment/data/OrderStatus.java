/*
 * JSON reply for an order's payment state: the isPaid flag and a one-letter status code, plus the
 * service type, the service id and an alert message.
 */
package me.garsavio.payment.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class OrderStatus extends JSONableObject {
    // 初始状态
    public static final String STATUS_INITIAL = "i";

    // 失败状态
    public static final String STATUS_FAILED = "f";

    // 成功状态
    public static final String STATUS_SUCCEEDED = "s";

    @JSONDict(key = { "is_paid" })
    public boolean isPaid;

    @JSONDict(key = { "status" })
    public String status;

    @JSONDict(key = { "service_type" })
    public String mServiceType;

    @JSONDict(key = { "service_id" })
    public String mProblemId;

    @JSONDict(key = { "alert_msg" })
    public String mAlertMsg;

    /**
     * Only the code s counts as success; i, f, null or any other value return false.
     */
    public boolean isSucceed() {
        return STATUS_SUCCEEDED.equals(status);
    }

}

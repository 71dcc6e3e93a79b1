/*
 * Payment info operation fixed to the inquiry type, with PhoneServicePaymentInfo as its result
 * object, plus a static helper that builds a payment info JSON string.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.operations.GetPaymentInfoOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneServicePaymentInfoOperation extends
        GetPaymentInfoOperation {

    public PhoneServicePaymentInfoOperation(String doctorId,
            NetworkOperation.OperationListener listener) {
        // The type inquiry and the doctor id are passed to GetPaymentInfoOperation.
        super("inquiry", doctorId, listener);
    }

    public static String buildInfo(String type, String telDayId, int couponId) {

        JSONObject payInfo = new JSONObject();

        try {
            payInfo.put("type", type);
            // telDayId is stored under the doctor_id key, and need_platform is the string 0, not a
            // number.
            payInfo.put("doctor_id", telDayId);
            payInfo.put("need_platform", "0");
            // A couponId of zero or below omits coupon_id, so 0 gives only type, doctor_id and
            // need_platform.
            if (couponId > 0) {
                payInfo.put("coupon_id", couponId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return NBSJSONObjectInstrumentation.toString(payInfo);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new PhoneServicePaymentInfo();
    }
}

/*
 * Fetches payment info through the shared payment-info operation but parses the reply into
 * VideoServicePaymentInfo. It also builds a JSON info string for video payments.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.operations.GetPaymentInfoOperation;

public final class GetPaymentInfoOperation2 extends GetPaymentInfoOperation {
    public GetPaymentInfoOperation2(String type, String id, NetworkOperation.OperationListener callback) {
        super(type, id, callback);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VideoServicePaymentInfo();
    }

    public static String buildInfo(boolean isDirect, String doctorId) {
        // buildInfo(true, "42") yields {"is_direct": true, "doctor_id": "42"}, with the id placed
        // as given between the quotes.
        return String.format("{\"is_direct\": %s, \"doctor_id\": \"%s\"}", isDirect, doctorId);
    }
}

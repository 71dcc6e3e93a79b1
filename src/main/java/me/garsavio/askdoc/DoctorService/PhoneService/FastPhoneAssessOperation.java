/*
 * Assessment operation that takes all constructor arguments and fields from AssessOperation and
 * only changes the query to a fast-phone order path.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.AssessOperation;

public final class FastPhoneAssessOperation extends AssessOperation {
    public FastPhoneAssessOperation(String orderId, String content,
            boolean isAnonymous, String doctorId, ArrayList<String> tags, NetworkOperation.OperationListener listener) {
        super(orderId, content, isAnonymous, doctorId, tags, listener);
    }

    @Override
    public final String buildUrlQuery() {
        // mId comes from the superclass and fills the %s, so an id of 42 gives
        // /telephone/fast_phone/order/42/assess/.
        return String.format("/telephone/fast_phone/order/%s/assess/", this.mId);
    }
}

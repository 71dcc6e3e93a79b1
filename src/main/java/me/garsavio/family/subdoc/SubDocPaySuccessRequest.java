/*
 * GET request for the pay-success info of one personal doctor order. The response is parsed into a
 * SubDocPaySuccessInfo.
 */
package me.garsavio.family.subdoc;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SubDocPaySuccessRequest extends GetOperation {
    private String orderId;

    public SubDocPaySuccessRequest(NetworkOperation.OperationListener listener, String orderId) {
        super(listener);
        this.orderId = orderId;
    }

    public final String buildUrlQuery() {
        // The order id is appended as given. A null id becomes the text "null" in the query.
        return "/personal_doctor/order/pay_success/?order_id=" + this.orderId;
    }

    protected final JSONableObject prepareResultObject() {
        return new SubDocPaySuccessInfo();
    }
}

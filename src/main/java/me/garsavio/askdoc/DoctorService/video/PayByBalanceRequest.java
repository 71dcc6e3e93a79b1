/*
 * POST request that asks the server to pay the given order from the account balance. The reply is
 * parsed into a VideoPaymentResult.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.PostOperation;

public final class PayByBalanceRequest extends PostOperation {
    private String mOrderId;

    public PayByBalanceRequest(String orderId, OperationListener operationListener) {
        super(operationListener);
        this.mOrderId = orderId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/order/paid_by_balance";
    }

    @Override
    protected final String[] getPostData() {
        // Post data is a flat key/value array: order_id followed by the stored order id.
        return new String[]{"order_id", this.mOrderId};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new VideoPaymentResult();
    }
}

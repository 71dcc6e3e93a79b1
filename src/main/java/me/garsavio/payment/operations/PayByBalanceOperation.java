/*
 * POST request that pays an existing order from the account balance, sending only the order id and
 * parsing the reply into a BalancePayResult.
 */
package me.garsavio.payment.operations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.payment.data.BalancePayResult;

public final class PayByBalanceOperation extends PostOperation {
    private String mOrderId;

    public PayByBalanceOperation(String orderId, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mOrderId = orderId;
    }


    @Override
    public final String buildUrlQuery() {
        return "/api/v5/order/paid_by_balance";
    }


    @Override
    protected final String[] getPostData() {
        // A single key/value pair, with the stored id sent under the "order_id" key.
        return new String[] { "order_id", this.mOrderId };
    }


    @Override
    protected final JSONableObject prepareResultObject() {
        return new BalancePayResult();
    }
}

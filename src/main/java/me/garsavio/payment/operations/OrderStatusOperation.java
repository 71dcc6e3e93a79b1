/*
 * GET request for an order's status, parsed into a new OrderStatus. The order id goes into the
 * path, so id "42" gives /api/v5/order/42/status_info.
 */
package me.garsavio.payment.operations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.payment.data.OrderStatus;

public final class OrderStatusOperation extends GetOperation {
    private String mOrderId;

    public OrderStatusOperation(String orderId, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mOrderId = orderId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/order/" + this.mOrderId + "/status_info";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new OrderStatus();
    }
}

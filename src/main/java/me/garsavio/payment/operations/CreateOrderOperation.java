/*
 * POST request that creates an order. The constructor stores type, platform and info, getPostData
 * sends them to the order/create path, and the reply is parsed into a new OrderInfo.
 */
package me.garsavio.payment.operations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.payment.data.OrderInfo;

public final class CreateOrderOperation extends PostOperation {
    private String info;
    private String platform;
    private String type;

    public CreateOrderOperation(String type, String platform, String info, NetworkOperation.OperationListener operationListener) {
        super(operationListener);

        this.type = type;
        this.platform = platform;
        this.info = info;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/order/create";
    }


    @Override
    protected final String[] getPostData() {
        // Entries alternate key then value, so the array length stays even; the platform field
        // goes out under the "pay_platform" key, not "platform".
        return new String[] { "type", this.type, "pay_platform", this.platform, "info", this.info };
    }


    @Override
    protected final JSONableObject prepareResultObject() {
        return new OrderInfo();
    }

}

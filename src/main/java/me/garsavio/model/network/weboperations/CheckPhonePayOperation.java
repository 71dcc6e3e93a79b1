/*
 * GETs the payment status of one order from the SSL host; prepareResultObject makes the reply
 * parse into CheckPhonePayResult.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.NetworkOperation;

public final class CheckPhonePayOperation extends GetOperation {
    private String orderId;

    public static class CheckPhonePayResult extends JSONableObject {
        @JSONDict(key = "error_msg")
        public String errorMsg;
        @JSONDict(key = "hint")
        public int hint;
        @JSONDict(key = "success")
        public boolean success;
    }

    public CheckPhonePayOperation(String orderId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.orderId = orderId;
    }

    @Override
    protected final String getServerAddress() {
        // Overrides the default server so this request goes to the sslHost address, resolved from
        // the operation's context.
        return HostConfig.getInstance(GarsavioApp.getApplicationContext(this.context)).sslHost();
    }

    @Override
    public final String buildUrlQuery() {
        // The order id is concatenated directly, so order 123 gives
        // /ssl/api/vip/check_paid/phone_card?order_id=123.
        return "/ssl/api/vip/check_paid/phone_card" + "?order_id=" + this.orderId;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CheckPhonePayResult();
    }
}

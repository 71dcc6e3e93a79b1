/*
 * POSTs a phone card's number, password, amount and order number to the SSL host's phone-card
 * payment path. The reply is parsed into PhoneCardRechargeResult, which carries an error message
 * and a success flag.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.NetworkOperation;

public final class PhoneCardRechargeOperation extends PostOperation {
    private String cardNum;
    private String cardPwd;
    private Integer cost;
    private String orderNo;

    public static class PhoneCardRechargeResult extends JSONableObject {
        @JSONDict(key = "error_msg")
        public String errorMsg;
        @JSONDict(key = "success")
        public boolean success;
    }

    public PhoneCardRechargeOperation(String cardNum, String cardPwd, int cost, String orderNo, NetworkOperation.OperationListener listener) {
        super(listener);
        this.cardNum = cardNum;
        this.cardPwd = cardPwd;
        // Boxed so getPostData can call toString on it; a cost of 30 is sent as "30".
        this.cost = Integer.valueOf(cost);
        this.orderNo = orderNo;
    }

    @Override
    protected final String getServerAddress() {
        // Resolved from the operation's context, as in the pay-check request, so both go to the
        // sslHost address.
        return HostConfig.getInstance(GarsavioApp.getApplicationContext(this.context)).sslHost();
    }

    @Override
    public final String buildUrlQuery() {
        return "/ssl/api/vip/paid/phone_card";
    }

    @Override
    protected final String[] getPostData() {
        // Alternating key/value order: card_num, card_pwd, cost, order_no.
        return new String[]{"card_num", this.cardNum, "card_pwd", this.cardPwd, "cost", this.cost.toString(), "order_no", this.orderNo};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new PhoneCardRechargeResult();
    }
}

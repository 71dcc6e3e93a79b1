/*
 * GET request that sends one order's id and its raw pay result string to the server's sync-notify
 * check endpoint.
 */
package me.garsavio.payment.alipay;

import java.net.URLEncoder;

import me.garsavio.model.network.weboperations.GetOperation;

public final class CheckSignRequest extends GetOperation {
    private String mOrderId;
    private String mResultStr;

    public CheckSignRequest(String orderId, String resultStr) {
        this.mOrderId = orderId;
        this.mResultStr = resultStr;
    }

    @Override
    public final String buildUrlQuery() {
        // The result string is URL-encoded with the platform default charset so that its quotes,
        // ampersands and equals signs survive in the query. The order id is inserted as it is.
        return String.format("/api/alipay/check_alipay_sync_notify/?order_id=%s&result_str=%s",
                mOrderId, URLEncoder.encode(mResultStr));
    }
}

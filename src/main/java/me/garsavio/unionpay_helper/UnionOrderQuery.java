/*
 * Builds the GET request that looks up a UnionPay order, and supplies an empty UnionOrderInfo for
 * the response to be parsed into.
 */
package me.garsavio.unionpay_helper;

import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class UnionOrderQuery extends GetOperation {

    private String mOrderId;
    /**
     * Used when the two-argument constructor is called.
     */
    private int mAccountType = UnionPayHelper.ACCOUNT_TYPE_GENERAL;

    public UnionOrderQuery(String orderId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mOrderId = orderId;
    }

    /**
     * The account type is sent with the order id.
     */
    public UnionOrderQuery(String orderId, NetworkOperation.OperationListener listener, int accountType) {
        this(orderId, listener);
        this.mAccountType = accountType;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, order "A1" with account type 1 gives
        // "/api/v2/unionpay/order?order_id=A1&account_type=1". Locale.US keeps the %d digits
        // ASCII.
        return String.format(Locale.US, "/api/v2/unionpay/order?order_id=%s&account_type=%d", mOrderId, mAccountType);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // OrderOperationCallback casts the result data to this type.
        return new UnionOrderInfo();
    }
}

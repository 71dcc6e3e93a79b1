/*
 * Posts an order for a given cost to the clinic balance endpoint and reads the order number from
 * the reply. The type field is optional, and -1 marks it as unset, so the constructor without a
 * type sends the cost alone. The parser wraps an OrderResult whose orderId stays null when the
 * JSON has no order_no, and wraps null when the text is not valid JSON.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddOrderOperation extends PostOperation {
    /**
     * -1 means no type was given, and getPostData then leaves the type pair out of the body.
     */
    private int mOrderType;
    private int mPayAmount;

    public static final class OrderResult {
        public String orderId;
    }

    public static final class PayType {
        public static int ALIPAY = 0;
        public static int UNION_PAY = 1;
        public static int PHONECARD_PAY = 2;
    }

    public AddOrderOperation(int cost, OperationListener l) {
        super(l);
        this.mOrderType = -1;
        this.mPayAmount = cost;
    }

    public AddOrderOperation(int type, int cost, OperationListener l) {
        super(l);
        this.mOrderType = -1;
        this.mOrderType = type;
        this.mPayAmount = cost;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/api/clinic/balance/add_order/");
    }

    @Override
    protected final String[] getPostData() {
        // With the default -1 the body is only the cost pair, e.g. cost 500 gives {"cost","500"};
        // with type 1 it gives {"cost","500","type","1"}.
        if (this.mOrderType == -1) {
            return new String[] { "cost", String.format("%d", Integer.valueOf(this.mPayAmount)) };
        }
        return new String[] { "cost", String.format("%d", Integer.valueOf(this.mPayAmount)),
                "type", new StringBuilder().append(this.mOrderType).toString() };
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String str) {
        OrderResult orderResult = new OrderResult();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            if (json.has("order_no")) {
                orderResult.orderId = json.getString("order_no");
            }
        } catch (JSONException e) {
            // Invalid JSON wraps null instead of an empty OrderResult, so a caller can tell a
            // parse failure from a reply that has no order_no.
            orderResult = null;
        }
        return new OperationResult(orderResult);
    }
}

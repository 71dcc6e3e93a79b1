/*
 * GET request for the signed pay parameters of one order. It builds the query path from the order
 * id and maps the JSON body onto OrderParams, wrapped in an OperationResult that
 * OrderParamsCallback unwraps.
 */
package me.garsavio.payment.alipay;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

public final class OrderParamsRequest extends GetOperation {
    private String mOrderId;

    public OrderParamsRequest(String orderId) {
        this.mOrderId = orderId;
    }

    @Override
    public final String buildUrlQuery() {
        // The order id is appended without URL encoding.
        return "/api/alipay/get_create_order_params/?order_id=" + this.mOrderId;
    }

    /**
     * Returns null when the body is not valid JSON or the mapping throws; the exception is
     * printed. OrderParamsCallback checks for a null result before reading the data.
     */
    @Override
    protected final OperationResult parseResponseString(Context context, String contents) {
        OperationResult paramsStrResult = null;
        try {
            OrderParams paramsStr = (OrderParams) JsonMapper
                    .j2o(NBSJSONObjectInstrumentation.init(contents), OrderParams.class);
            paramsStrResult = new OperationResult<OrderParams>(paramsStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsStrResult;
    }

}

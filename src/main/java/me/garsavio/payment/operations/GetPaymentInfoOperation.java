/*
 * GET request for payment information of an order type, parsed into a PaymentInfo. The query
 * always carries the type and picks its info parameter by priority. A non-empty serviceId is
 * wrapped as a JSON object with a "service_id" key and sent as info. Otherwise a non-empty caller
 * info string is sent, and otherwise info is left out.
 */
package me.garsavio.payment.operations;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;

public class GetPaymentInfoOperation extends GetOperation {
    /**
     * Defaults to empty, so the two constructors without a service id reach the plain info branch
     * of buildUrlQuery.
     */
    private String serviceId = "";
    private String type;
    private String info;

    public class ServiceId extends JSONableObject {
        @JSONDict(key = { "service_id" })
        String serviceId;

        public ServiceId() {
        }
    }

    public GetPaymentInfoOperation(String type, String info, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.type = type;
        this.info = info;
    }

    public GetPaymentInfoOperation(String type, String info, String serviceId, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.type = type;
        this.info = info;
        this.serviceId = serviceId;
    }

    /**
     * Builds the request from a goods object's type and JSON info, with no service id.
     */
    public GetPaymentInfoOperation(final PaymentGoods paymentGoods,
                                   NetworkOperation.OperationListener operationListener) {
        this(paymentGoods.getGoodsType(), paymentGoods.getGoodsJSONInfo(), operationListener);
    }

    @Override
    public String buildUrlQuery() {
        if(!TextUtils.isEmpty(serviceId)){
            ServiceId sid = new ServiceId();
            sid.serviceId = serviceId;
            // In this branch any info passed to the constructor is ignored; the JSON text built
            // from the service id is URL-encoded so its braces and quotes can sit in the query.
            return String.format("/api/v5/order/payment_info?type=%s&info=%s", type,
                    URLEncoder.encode(NBSJSONObjectInstrumentation.toString(sid.toJSONObject())));
        }
        return TextUtils.isEmpty(info) ?
                String.format("/api/v5/order/payment_info?type=%s", type) :
                String.format("/api/v5/order/payment_info?type=%s&info=%s", type, URLEncoder.encode(info));
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new PaymentInfo();
    }

}

/*
 * Sends a POST that creates an order for a clinic appointment. The body carries type
 * clinic_appointment and an info field holding the appointment id as JSON, and the response is
 * parsed into an OrderInfo.
 */
package me.garsavio.family.offlineclinic;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;
import me.garsavio.payment.data.OrderInfo;

import org.json.JSONObject;

public final class CreateOrderByServiceOperation extends PostOperation {

    private String serviceId;

    /**
     * 下单请求Operation
     */
    public CreateOrderByServiceOperation(String id, NetworkOperation.OperationListener op){
        super(op);
        serviceId = id;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/order/create";
    }

    private class Service extends JSONableObject {
        @JSONDict(key = "appointment_id")
        int appointmentId;
    }

    @Override
    protected final String[] getPostData() {
        Service pay = new Service();
        // parseInt throws NumberFormatException for a null or non-numeric id. For example, "1024"
        // gives info {"appointment_id":1024}.
        pay.appointmentId = Integer.parseInt(this.serviceId);

        JSONObject object = pay.toJSONObject();
        // The array alternates key and value.
        return new String[] { "type", "clinic_appointment",
                "info", NBSJSONObjectInstrumentation.toString(object) };
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new OrderInfo();
    }
}

/*
 * Handles the server reply to a clinic-order request and decides what the pay screen does next. A
 * missing result goes to the failure path, an order id of "-1" reports the server's error message,
 * and any other reply becomes the activity's current order. The redirect field then picks a booked
 * toast and the service screen, payment, or a failure toast.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.OrderInfo;

final class CreateClinicOrderHandler extends NetworkOperationListener {

    final ClinicServicePayActivity payActivity;

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // A null result or null data is routed through operationExecutedFailed with a null
        // exception, so both cases give the same create-order-failed display.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        ClinicServicePayActivity.CreateClinicOrderResult createClinicOrderResult = (ClinicServicePayActivity.CreateClinicOrderResult) result.getData();
        // "-1" marks a refused order; this returns before mOrder is replaced, so any earlier order
        // stays as it was.
        if ("-1".equals(createClinicOrderResult.mOrderId)) {
            this.payActivity.showCreateOrderFailed(null, createClinicOrderResult.errorMsg);
            return;
        }
        this.payActivity.mOrder = new OrderInfo();
        this.payActivity.mOrder.orderId = createClinicOrderResult.mOrderId;
        // needPay must be a numeric string, for example "25.50" becomes 25.5; a null or
        // non-numeric value throws here after mOrder is already replaced.
        this.payActivity.mOrder.needPay = Double.parseDouble(createClinicOrderResult.needPay);
        // Any redirect other than "service", "pay" or "fail" leaves the new mOrder set and shows
        // nothing.
        if ("service".equals(createClinicOrderResult.redirect)) {
            this.payActivity.showToast("您已预约成功");
            NV.o(this.payActivity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", (Object) 0);
        } else if ("pay".equals(createClinicOrderResult.redirect)) {
            this.payActivity.pay();
        } else if ("fail".equals(createClinicOrderResult.redirect)) {
            // If errorMsg is null it is not equal to "", so showToast gets null instead of the
            // fallback text.
            if (!"".equals(createClinicOrderResult.errorMsg)) {
                this.payActivity.showToast(createClinicOrderResult.errorMsg);
            } else {
                this.payActivity.showToast("预约失败");
            }
        }
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.payActivity.showCreateOrderFailed(exception, null);
    }

    CreateClinicOrderHandler(ClinicServicePayActivity activity, Context context) {
        super(context);
        this.payActivity = activity;
    }
}

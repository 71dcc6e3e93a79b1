/*
 * Handles an order status check after payment. Status "s" opens the service screen with tab index
 * 0, any other status does nothing, and missing data or a failed request shows the payment-failed
 * toast.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.OrderStatus;

final class OrderStatusCallback implements NetworkOperation.OperationListener {

    final ClinicServicePayActivity payActivity;

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        OrderStatus orderStatus = (OrderStatus) result.getData();
        // Null status data goes through operationExecutedFailed, so it is reported the same way as
        // a network failure.
        if (orderStatus == null) {
            operationExecutedFailed(op, null);
        } else if ("s".equals(orderStatus.status)) {
            NV.o(this.payActivity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", (Object) 0);
        }
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.payActivity.showToast("订单支付失败");
    }

    OrderStatusCallback(ClinicServicePayActivity activity) {
        this.payActivity = activity;
    }
}

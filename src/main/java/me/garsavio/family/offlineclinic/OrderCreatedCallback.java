/*
 * Takes the order returned by a create request, stores it as the pay activity's current order and
 * starts payment at once. On failure it shows create-order-failed with the exception.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.OrderInfo;

final class OrderCreatedCallback implements NetworkOperation.OperationListener {

    final ClinicServicePayActivity payActivity;

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The result data is cast to OrderInfo and stored before pay() runs, because pay() works
        // on the activity's current order.
        this.payActivity.mOrder = (OrderInfo) result.getData();
        this.payActivity.pay();
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.payActivity.showCreateOrderFailed(exception, null);
    }

    OrderCreatedCallback(ClinicServicePayActivity activity) {
        this.payActivity = activity;
    }
}

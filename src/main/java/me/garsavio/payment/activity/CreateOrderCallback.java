/*
 * Creates a phone-pay order and, on success, records its id on the activity and starts payment for
 * it.
 */
package me.garsavio.payment.activity;

import me.garsavio.model.network.weboperations.AddOrderOperation;

final class CreateOrderCallback extends
        me.garsavio.model.network.NetworkOperationListener {

    CreateOrderCallback(final RechargePhonePayActivity self, final android.content.Context context) {
        super(context);
        this.self = self;
    }

    @Override
    public final void operationExecutedSuccess(final me.garsavio.model.network.NetworkOperation operation, final me.garsavio.model.network.NetworkOperation.OperationResult operationResult) {
        final AddOrderOperation.OrderResult orderResult;
        if (operationResult.getData() != null) {
            orderResult = (AddOrderOperation.OrderResult)operationResult.getData();
            // The id is stored on the activity before pay runs, so it stays available after this
            // callback returns.
            self.mOrderId = orderResult.orderId;
            self.pay(self.mOrderId);
        } else {
            // There is no failure override here, so a missing payload goes to the inherited
            // handler with a null exception.
            operationExecutedFailed(operation, null);
        }
    }

    final RechargePhonePayActivity self;
}

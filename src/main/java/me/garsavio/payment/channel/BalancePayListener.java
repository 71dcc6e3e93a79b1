/*
 * Turns the network result of a balance payment into a yes or no for the caller's
 * PaymentResultListener: the success flag of the BalancePayResult on success, and false on
 * failure.
 */
package me.garsavio.payment.channel;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.payment.data.BalancePayResult;

final class BalancePayListener implements NetworkOperation.OperationListener {

    final BalancePayment payment;
    final PaymentMethod.PaymentResultListener listener;

    BalancePayListener(BalancePayment payment, PaymentMethod.PaymentResultListener listener) {
        this.payment = payment;
        this.listener = listener;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The cast takes the result's data to be the BalancePayResult parsed from the reply, and
        // its success field alone decides what the caller hears.
        BalancePayResult payResult = (BalancePayResult) result.getData();
        this.listener.onPaymentReturn(payResult.success);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception ex) {
        this.listener.onPaymentReturn(false);
    }
}

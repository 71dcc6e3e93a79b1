/*
 * Runs when a payment channel returns. It re-enables the pay button, shows a failure toast if the
 * payment was not done, and always asks for the order status afterwards.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.payment.channel.PaymentMethod;

final class PaymentReturnListener implements PaymentMethod.PaymentResultListener {

    final ClinicServicePayActivity payActivity;

    @Override // me.garsavio.payment.channel.PaymentMethod.PaymentResultListener
    public final void onPaymentReturn(boolean done) {
        // The button is enabled again before any check so the user can retry whether the payment
        // succeeded or failed.
        this.payActivity.payButton.setEnabled(true);
        if (!done) {
            this.payActivity.showToast("订单支付失败");
        }
        this.payActivity.checkOrderStatus();
    }

    PaymentReturnListener(ClinicServicePayActivity activity) {
        this.payActivity = activity;
    }
}

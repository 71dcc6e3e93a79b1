/*
 * Pays an order from the account balance by sending a PayByBalanceOperation for the order id
 * through the instance's operation runner, with a BalancePayListener that reports the outcome to
 * the caller's listener.
 */
package me.garsavio.payment.channel;

import android.support.v4.app.FragmentActivity;

import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.operations.PayByBalanceOperation;

public final class BalancePayment extends PaymentMethod {
    public BalancePayment() {
    }

    @Override
    public final String getPaymentPlatform() {
        return "balance";
    }

    @Override
    public final void payOrder(FragmentActivity activity, String problemId, String name, OrderInfo orderInfo, PaymentResultListener listener) {
        PayByBalanceOperation operation = new PayByBalanceOperation(orderInfo.orderId,
                new BalancePayListener(this, listener));
        // Sent with sendBlockOperation on the runner that getOperationScheduler creates from this
        // activity on first use.
        getOperationScheduler(activity).sendBlockOperation(activity, operation, null);
    }
}

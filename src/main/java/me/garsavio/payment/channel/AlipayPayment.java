/*
 * Pays an order through Alipay: payOrder keeps the caller's listener and starts an AlipayPayer
 * built from the order id with this object as callback, and onAliPayReturn forwards the payer's
 * result to that listener.
 */
package me.garsavio.payment.channel;

import android.support.v4.app.FragmentActivity;

import me.garsavio.payment.alipay.AlipayPayer;
import me.garsavio.payment.data.OrderInfo;

public final class AlipayPayment extends PaymentMethod implements AlipayPayer.AlipayCallback {

    public AlipayPayment() {}

    @Override
    public final String getPaymentPlatform() {
        return "alipay";
    }

    @Override
    public final void payOrder(FragmentActivity activity, String problemId, String name, OrderInfo orderInfo, PaymentResultListener listener) {
        // Stored before pay() starts so that the later callback can reach it; each payOrder call
        // replaces the previous listener.
        mPaymentResultListener = listener;
        AlipayPayer alipayer = new AlipayPayer(activity, orderInfo.orderId, this);
        alipayer.pay();
    }

    @Override
    public final void onAliPayReturn(boolean isSuccess) {
        if (mPaymentResultListener != null) {
            mPaymentResultListener.onPaymentReturn(isSuccess);
        }
    }

    private PaymentResultListener mPaymentResultListener;
}

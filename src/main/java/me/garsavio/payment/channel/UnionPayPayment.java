/*
 * Pays an order through UnionPayHelper: payOrder keeps the listener and starts a helper built from
 * the order id and the inherited account type, and onUnionPayReturn relays the helper's result to
 * that listener.
 */
package me.garsavio.payment.channel;

import android.support.v4.app.FragmentActivity;

import me.garsavio.payment.data.OrderInfo;
import me.garsavio.unionpay_helper.UnionPayHelper;

public final class UnionPayPayment extends PaymentMethod implements UnionPayHelper.PayListener {

    public UnionPayPayment() {
    }

    @Override
    public final String getPaymentPlatform() {
        return "unionpay";
    }

    @Override
    public final void payOrder(FragmentActivity activity, String problemId, String name, OrderInfo orderInfo, PaymentResultListener listener) {
        mPaymentListener = listener;
        // Each order gets a new helper that replaces the previous one; getUnionPayHelper returns
        // the current helper, which is null before the first payOrder.
        mUnionPayHelper = new UnionPayHelper(activity, orderInfo.orderId, getAccountType(), this);
        mUnionPayHelper.pay();
    }

    public final UnionPayHelper getUnionPayHelper() {
        return mUnionPayHelper;
    }

    @Override
    public final void onUnionPayReturn(boolean isSuccess) {
        if (mPaymentListener != null) {
            mPaymentListener.onPaymentReturn(isSuccess);
        }
    }

    private PaymentResultListener mPaymentListener;

    private UnionPayHelper mUnionPayHelper;
}

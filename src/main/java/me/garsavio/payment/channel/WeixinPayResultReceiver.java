/*
 * Local broadcast receiver that WeixinPayment registers for one order. It reads the result flag
 * and order id from the intent extras; on a matching id it reports the result, unregisters itself
 * and clears the payment's receiver field.
 */
package me.garsavio.payment.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class WeixinPayResultReceiver extends BroadcastReceiver {

    final WeixinPayment payment;
    final String orderId;

    WeixinPayResultReceiver(WeixinPayment payment, String orderId) {
        this.payment = payment;
        this.orderId = orderId;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        boolean isSuccess = intent.getBooleanExtra("me.garsavio.Common.Modules.Payment.GarsavioPayment.KEY_PAYMENT_RESULT", false);
        String orderId2 = intent.getStringExtra("me.garsavio.Common.Modules.Payment.GarsavioPayment.KEY_ORDER_ID");
        // Broadcasts for other orders are ignored and leave this receiver registered for its own.
        if (orderId2.equals(this.orderId)) {
            this.payment.mPaymentResultListener.onPaymentReturn(isSuccess);
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(this);
            this.payment.mBroadcastReceiver = null;
        }
    }
}

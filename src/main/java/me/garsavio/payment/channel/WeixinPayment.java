/*
 * Pays an order through WeChat. payOrder checks that the WeChat app can take the request, sends it
 * through WechatPayer and, once the request is out, registers a WeixinPayResultReceiver that later
 * delivers the result. The package-private listener and receiver fields are shared with that
 * receiver, which uses the listener and clears the receiver field.
 */
package me.garsavio.payment.channel;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.model.app.GarsavioApp;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.WeixinPrepayInfo;
import me.garsavio.payment.wechat.WechatPayer;

public final class WeixinPayment extends PaymentMethod {
    PaymentResultListener mPaymentResultListener;

    private WeixinPrepayInfo mOrderInfo;

    public WeixinPayment() {
    }

    @Override
    public final String getPaymentPlatform() {
        return "weixin";
    }

    @Override
    public final void payOrder(FragmentActivity activity, String problemId, String name,
                               OrderInfo orderInfo, PaymentResultListener listener) {
        mPaymentResultListener = listener;
        // The caller must pass a WeixinPrepayInfo, because WechatPayer builds its request from
        // that subclass's appid, prepay id, nonce, timestamp, package and sign fields.
        mOrderInfo = (WeixinPrepayInfo)orderInfo;
        double price = mOrderInfo.needPay;
        boolean isDebug = GarsavioApp.DEBUG;

        if (WechatPayer.isWXAppSupported(activity)) {
            WechatPayer payer = new WechatPayer(activity, mOrderInfo);
            // If the request could not be handed to WeChat, the listener gets false at once;
            // otherwise the result arrives later by local broadcast.
            if (!payer.pay()) {
                mPaymentResultListener.onPaymentReturn(false);
            } else {
                // 注册微信支付结果回调
                String orderId = mOrderInfo.orderId;
                mBroadcastReceiver = new WeixinPayResultReceiver(this, orderId);
                LocalBroadcastManager.getInstance(activity).registerReceiver(mBroadcastReceiver,
                        new IntentFilter("me.garsavio.Common.Modules.Payment.GarsavioPayment.ACTION_PAYMENT_RESULT"));
            }
        }
    }

    BroadcastReceiver mBroadcastReceiver = null;
}

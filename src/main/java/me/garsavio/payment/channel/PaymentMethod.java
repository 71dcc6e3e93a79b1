/*
 * Base for the payment channels: each subclass returns its platform string and implements
 * payOrder, reporting the outcome through PaymentResultListener. Each instance also holds an
 * account type, general unless setAccountType changes it and read by UnionPayPayment, and an
 * OperationRunner created lazily on first request.
 */
package me.garsavio.payment.channel;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import me.garsavio.model.network.OperationRunner;
import me.garsavio.payment.data.OrderInfo;

public abstract class PaymentMethod {
    public static final int PAYMENT_ACCOUNT_GENERAL = 1;

    public static final String PAYMENT_PLATFORM_BALANCE = "balance";
    public static final String PAYMENT_PLATFORM_ALIPAY = "alipay";
    public static final String PAYMENT_PLATFORM_WEIXIN = "weixin";
    public static final String PAYMENT_PLATFORM_UNIONPAY = "unionpay";
    public static final String PAYMENT_PLATFORM_PHONE_CARD = "phone_card";

    public PaymentMethod() {
    }

    public abstract String getPaymentPlatform();
    public abstract void payOrder(FragmentActivity activity, String problemId, String name,OrderInfo orderInfo, PaymentResultListener listener);

    public void setAccountType(int type) {
        this.mAccountType = type;
    }

    public int getAccountType() {
        return mAccountType;
    }

    /**
     * The runner is built on the first call with that call's context and reused afterwards, even
     * when a later call passes a different context.
     */
    protected OperationRunner getOperationScheduler(Context ctx) {
        if (mOperationScheduler == null) {
            mOperationScheduler = new OperationRunner(ctx);
        }
        return mOperationScheduler;
    }

    public interface PaymentResultListener {

        /**
         * Every channel in this package ends by calling this with a single boolean.
         */
        void onPaymentReturn(boolean isSuccess);
    }

    private int mAccountType = PAYMENT_ACCOUNT_GENERAL;

    private OperationRunner mOperationScheduler;
}

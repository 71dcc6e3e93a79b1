/*
 * Reorders the payment-method rows on a payment screen to match the platform order held in the
 * locally cached daily request data. A process-wide instance holds the default order of balance,
 * alipay, weixin and unionpay. changePaymentOrder reads the cached order through
 * getPayPlatformOrder and rebuilds the container only when that order exists and differs from the
 * default.
 */
package me.garsavio.payment.data;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;

public final class PaymentOrderManager {

    private static PaymentOrderManager sInstance;
    /**
     * 微信支付
     */
    public static final String PAYMENT_WXPAY = "weixin";

    /**
     * 支付宝支付
     */
    public static final String PAYMENT_ALIPAY = "alipay";

    /**
     * 银联支付
     */
    public static final String PAYMENT_UNIONPAY = "unionpay";

    /**
     * 余额支付
     */
    public static final String PAYMENT_BALANCE = "balance";

    /**
     * Created lazily on the first call and shared after that.
     */
    public static PaymentOrderManager getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentOrderManager();
        }
        return sInstance;
    }

    /**
     * The cached order is compared with this list; when the two are equal, the views are left as
     * they are.
     */
    public ArrayList<String> mDefaultOrder = new ArrayList<String>(4);

    private PaymentOrderManager() {
        mDefaultOrder.add(PAYMENT_BALANCE);
        mDefaultOrder.add(PAYMENT_ALIPAY);
        mDefaultOrder.add(PAYMENT_WXPAY);
        mDefaultOrder.add(PAYMENT_UNIONPAY);
    }

    /**
     * 获取优先级按顺序排列好的支付方式
     *
     * @return ArrayList<String>
     */
    public final ArrayList<String> getPayPlatformOrder() {
        DailyRequestManager dailyReqMgr = DailyRequestManager.getInstance();
        // The cast requires getLocalData to return DailyRequestData; a null order list from it is
        // handled by the caller below.
        DailyRequestData data = (DailyRequestData) dailyReqMgr.getLocalData();
        return data.getPayPlatFormOrder();
    }

    /**
     * 重新排列支付方式
     */
    public final void changePaymentOrder(@NonNull ViewGroup paymentRootView, View balanceLayout,View alipayLayout,
                                        View wechatLayout, View unionPayLayout) {
        ArrayList<String> dailyPaymentOrder = getPayPlatformOrder();
        // ArrayList.equals compares element by element in order, so the same four keys in another
        // order still trigger a rebuild.
        if (dailyPaymentOrder == null || mDefaultOrder.equals(dailyPaymentOrder)) {
            return;
        }
        // All children are removed first, so a row whose key is absent from the cached order, or
        // whose view argument is null, disappears; a cached order of weixin then alipay leaves
        // only those two rows, in that order.
        paymentRootView.removeAllViews();
        for (String key : dailyPaymentOrder) {
            // Keys matching no case add nothing and are skipped.
            switch (key) {
                case PAYMENT_ALIPAY:
                    if (alipayLayout != null) {
                        paymentRootView.addView(alipayLayout);
                    }
                    break;
                case PAYMENT_BALANCE:
                    if (balanceLayout != null) {
                        paymentRootView.addView(balanceLayout);
                    }
                    break;
                case PAYMENT_WXPAY:
                    if (wechatLayout != null) {
                        paymentRootView.addView(wechatLayout);
                    }
                    break;
                case PAYMENT_UNIONPAY:
                    if (unionPayLayout != null) {
                        paymentRootView.addView(unionPayLayout);
                    }
                    break;
            }
        }
    }
}

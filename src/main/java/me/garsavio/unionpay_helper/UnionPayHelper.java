/*
 * Runs a UnionPay payment for one order. pay() picks the mode from the on_test resource flag and
 * sends a UnionOrderQuery, whose OrderOperationCallback reads mActivity and MODE and stores mInfo
 * here before starting the payment screen. The caller then passes the returned Intent to
 * onUnionPayResult, which turns the "pay_result" extra into a result code and notifies the
 * optional PayListener.
 */
package me.garsavio.unionpay_helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import me.garsavio.model.network.OperationRunner;

public final class UnionPayHelper {
    public static final int UNION_PAY_SUCCESS = 0;
    public static final int UNION_PAY_FAILED = 1;
    public static final int UNION_PAY_CANCELED = 2;
    public static final int ACCOUNT_TYPE_GENERAL = 1;
    public static final int ACCOUNT_TYPE_GANGWAN = 2;
    /**
     * Package-private so OrderOperationCallback can read it, and set again on every pay() call.
     */
    String MODE = "00";
    Activity mActivity;
    UnionOrderInfo mInfo;
    private int mAccountType = ACCOUNT_TYPE_GENERAL;
    private String mOrderId;
    private PayListener mPayListener;

    public UnionPayHelper(Activity activity, String orderId) {
        mActivity = activity;
        mOrderId = orderId;
    }

    public UnionPayHelper(Activity activity, String orderId, int accountType) {
        this(activity, orderId);
        this.mAccountType = accountType;
    }

    public UnionPayHelper(Activity activity, String orderId, int accountType, PayListener payListener) {
        this(activity, orderId, accountType);
        this.mPayListener = payListener;
    }

    public final void pay() {
        // For example, when on_test is true the mode is "01"; otherwise it is "00".
        if (mActivity.getResources().getBoolean(UnionPayRes.Flags.on_test)) {
            MODE = "01";
        } else {
            MODE = "00";
        }
        new OperationRunner(mActivity).sendOperation(
                new UnionOrderQuery(mOrderId, new OrderOperationCallback(this), mAccountType)
        );
    }

    public final int onUnionPayResult(Intent data) {
        // Failure is the default, so a null intent, missing extras, or an empty or unknown
        // pay_result all return UNION_PAY_FAILED.
        int ret = UNION_PAY_FAILED;
        if (data == null) {
            reportResult(false);
        } else {
            Bundle extras = data.getExtras();
            if (extras == null) {
                reportResult(false);
            } else {
                // Matching ignores case, so "SUCCESS" returns 0 and reports true. "cancel" returns
                // 2 and reports false, and every other value returns 1.
                String str = extras.getString("pay_result");
                if (TextUtils.isEmpty(str)) {
                    reportResult(false);
                } else if (str.equalsIgnoreCase("success")) {
                    reportResult(true);
                    ret = UNION_PAY_SUCCESS;
                } else if (str.equalsIgnoreCase("fail")) {
                    reportResult(false);
                } else if (str.equalsIgnoreCase("cancel")) {
                    reportResult(false);
                    ret = UNION_PAY_CANCELED;
                } else {
                    reportResult(false);
                }
            }
        }
        return ret;
    }

    /**
     * The listener is set only by the four-argument constructor, so with the other constructors
     * nothing is reported.
     */
    private void reportResult(boolean z) {
        if (mPayListener != null) {
            mPayListener.onUnionPayReturn(z);
        }
    }

    public interface PayListener {
        void onUnionPayReturn(boolean z);
    }
}

/*
 * Stand-in for the Alipay SDK's PayTask (the app's Alipay checkout). The real SDK opens the
 * Alipay app or its web checkout and blocks until the user is done; here no Alipay is present,
 * so every payment answers "user cancelled" (status 6001), which the app treats as unpaid. Only
 * a test may set another answer, through setResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消支付操作};result={}";
    private static String sTestResult = null;
    private static String sLastOrder = null;

    private final Activity mActivity;

    /**
     * The activity is only stored; the Alipay SDK shows its checkout over the caller's activity.
     */
    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Pays the order described by orderInfo and returns the SDK's result string
     * ("resultStatus={..};memo={..};result={..}").
     */
    public String Q(String orderInfo) {
        synchronized (PayTask.class) {
            sLastOrder = orderInfo;
            return sTestResult != null ? sTestResult : UNPAID;
        }
    }

    /**
     * For tests only: the result string the next payments answer with; null goes back to unpaid.
     */
    public static void setResultForTest(String result) {
        synchronized (PayTask.class) {
            sTestResult = result;
        }
    }

    /** For tests: the order string last handed to Q, or null. */
    public static String lastOrderForTest() {
        synchronized (PayTask.class) {
            return sLastOrder;
        }
    }
}

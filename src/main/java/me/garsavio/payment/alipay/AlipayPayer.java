/*
 * Runs an Alipay payment for one order. pay() asks the server for signed order parameters, and
 * OrderParamsCallback passes them to payWithParamsStr, which runs the SDK call on a PayThread. The
 * thread posts the raw result to a PayHandler on the main looper. The handler reports success or
 * failure to the AlipayCallback and, on success, has checkSign send the result body back to the
 * server. mActivity, mHandler and mAlipayListener are package-private so these helper classes can
 * reach them.
 */
package me.garsavio.payment.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.app.GarsavioApp;

public final class AlipayPayer {

    /**
     * Marks the start of the result={...} segment that getBody extracts.
     */
    private static final String PREFIX = "result={";
    private static final int RQF_LOGIN = 2;
    /**
     * 1 is also the message code that PayThread posts and PayHandler handles for a pay result.
     */
    private static final int RQF_PAY = 1;
    AlipayCallback mAlipayListener = null;
    Activity mActivity;
    private String mOrderId;
    @Deprecated
    private String mOrderTitle;
    @Deprecated
    private float mPrice;
    @Deprecated
    private String mNotifyUrl;
    Handler mHandler;

    public AlipayPayer(Activity paramActivity, String orderId, String orderTitle, float price,
            String notifyUrl, AlipayCallback listener) {
        this.mOrderTitle = orderTitle;
        this.mPrice = price;
        this.mNotifyUrl = notifyUrl;
        this.mActivity = paramActivity;
        mOrderId = orderId;
        this.mAlipayListener = listener;
        // The handler is bound to the activity's main looper, so results posted from the
        // background PayThread are handled on the UI thread.
        this.mHandler = new PayHandler(this, paramActivity.getMainLooper());
    }

    public AlipayPayer(Activity context, String orderId, AlipayCallback listener) {
        // Short form for the server-driven flow: the title and notify URL are empty and the price
        // is 0.
        this(context, orderId, "", 0, "", listener);
    }

    /**
     * Send alipay request with given params string. Used for network request
     * callback.
     */
    public final void payWithParamsStr(String paramsStr) {
        // A failure to create or start the thread is caught and shown as a toast instead of being
        // thrown to the caller.
        try {
            PayThread payThread = new PayThread(this, paramsStr);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast("调用支付宝钱包失败");
        }
    }
    
    public final void pay() {
        // Nothing is sent to Alipay until the server answers with the order parameters.
        OrderParamsRequest paramsReq = new OrderParamsRequest(mOrderId);
        NetworkRequestQueue.getInstance(mActivity).sendRequest(paramsReq, new OrderParamsCallback(this));
    }
    
    /**
     * Called by PayHandler only after a result with status 9000.
     */
    final void checkSign(String result) {
        CheckSignRequest csReq = new CheckSignRequest(mOrderId, result);
        NetworkRequestQueue.getInstance(mActivity).sendRequest(csReq, new SyncNotifyCallback(this));
    }

    /**
     * Returns the content between "result={" and the closing brace, or "" if there is none.
     */
    final String getBody(String result) {
        // Splits on semicolons and takes the first piece that starts with the prefix and holds at
        // least one character inside the braces, dropping its last character. For
        // resultStatus={9000};result={abc} this gives abc. An empty result={} is too short and is
        // skipped.
        if (!TextUtils.isEmpty(result)) {
            String[] results = result.split(";");
            for (String temp : results) {
                if ((temp.length() > (PREFIX.length() + 1)) && temp.startsWith(PREFIX)) {
                    return temp.substring(PREFIX.length(), temp.length() - 1);
                }
            }
            return "";
        }
        return "";
    }
    
    /**
     * Returns true only when the package manager finds the package named below. A
     * NameNotFoundException leaves the result false.
     */
    public static boolean isAlipayInstalled(Context context) {
        boolean installed = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            installed = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * PayHandler calls this once per pay result: true for status 9000, false otherwise.
     */
    public interface AlipayCallback {
        void onAliPayReturn(boolean succeed);
    }
}

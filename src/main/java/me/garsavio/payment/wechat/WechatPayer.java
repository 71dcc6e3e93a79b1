/*
 * Wraps the WeChat SDK for one order. A static IWXAPI is created and registered once from the
 * application context, isWXAppSupported checks the installed app through it, and pay copies the
 * prepay fields into a PayReq and sends it. pay only reports whether the request was handed to
 * WeChat, not the payment's result.
 */
package me.garsavio.payment.wechat;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.payment.data.WeixinPrepayInfo;

public final class WechatPayer {
    private static final String WX_APP_ID_RELEASE = "YOUR_WX_APP_ID";

    private static IWXAPI mWXApi = null;

    private Activity mActivity;
    private WeixinPrepayInfo mPrepayInfo;

    public WechatPayer(Activity activity, WeixinPrepayInfo prepayInfo) {
        mActivity = activity;
        mPrepayInfo = prepayInfo;
    }

    public static boolean isWXAppSupported(Context ctx) {
        IWXAPI wxapi = getWechatAPI(ctx);
        if (wxapi.isWXAppInstalled() && wxapi.isWXAppSupportAPI()) {
            return true;
        } else {
            return false;
        }
    }

    private static IWXAPI getWechatAPI(Context ctx) {
        // The application context is used so that the long-lived static API does not hold on to
        // the calling activity.
        Context appContext = ctx.getApplicationContext();
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(appContext, WX_APP_ID_RELEASE, true);
            mWXApi.registerApp(WX_APP_ID_RELEASE);
        }
        return mWXApi;
    }

    /**
     * Uses the static API that getWechatAPI builds, so isWXAppSupported has to run first, as
     * WeixinPayment does before creating a payer.
     */
    public final boolean pay() {
        boolean payResult = false;
        try {
            PayReq req = new PayReq();
            req.appId = mPrepayInfo.appId;
            req.partnerId = mPrepayInfo.partnerId;
            req.prepayId = mPrepayInfo.prepayId;
            req.nonceStr = mPrepayInfo.nonceStr;
            req.timeStamp = mPrepayInfo.timeStamp;
            req.packageValue= mPrepayInfo.packageStr;
            req.sign = mPrepayInfo.sign;
            req.extData = mPrepayInfo.orderId;
            payResult = mWXApi.sendReq(req);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastHelper.getInstance(mActivity).showToast("调用微信支付失败");
        }
        return payResult;
    }
}

/*
 * Starts WeChat login and share requests through the Tencent SDK and hands each result back to a
 * caller's callback. Each public entry creates an IWXAPI for the app id read from resources,
 * checks that WeChat is installed and supports the API, registers the app, then sends a request.
 * Results come back as local broadcasts, which a LoginReceiver or ShareReceiver registered here
 * turns into callback calls. The two static receiver fields hold the pending receiver of each
 * kind. Starting a new request of the same kind unregisters the old one, so its callback is never
 * called.
 */
package me.garsavio.weixinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 与微信登陆、分享相关的工具类。
 */
public final class WeixinHelper {
    /**
     * These are the actions in the share receiver's filter.
     */
    public static final String SHARE_SUCCEED_FILTER = "me.garsavio.weixinhelper.WeixinHelper.share_succeed";
    public static final String SHARE_FAILED_FILTER = "me.garsavio.weixinhelper.WeixinHelper.share_failed";

    /**
     * These are the intent extra keys LoginReceiver reads from an ACTION_WX_AUTH_OK broadcast; a
     * missing extra reaches the callback as null.
     */
    public static final String KEY_OPENID = "openId";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_HEAD_IMAGE = "headimageurl";
    public static final String KEY_ERROR_MSG = "error_msg";
    public static final String KEY_STATE = "state"; // 使用activity的hashcode当做state
    public static final String KEY_UNIONID = "unionId";
    /**
     * Returned by login when an availability check fails.
     */
    public static final int NO_WECHAT_INSTALLED = -1;

    /**
     * Returned by login when sendReq fails, after onWeixinLoginFailed has been called with an
     * empty message.
     */
    public static final int WECHAT_LOGIN_FAILED = -10;

    public static final String ACTION_WX_ONLY_LOGIN_SUCCESS = "me.garsavio.weixinhelper.WeixinHelper.ACTION_WX_ONLY_LOGIN_SUCCESS";
    /**
     * Only these two actions go into the login receiver's filter, and LoginReceiver treats
     * anything but ACTION_WX_AUTH_OK as failure.
     */
    public static final String ACTION_WX_AUTH_OK = "me.garsavio.weixinhelper.WeixinHelper.ACTION_WX_AUTH_OK";
    public static final String ACTION_WX_AUTH_FAILED = "me.garsavio.weixinhelper.WeixinHelper.ACTION_WX_AUTH_FAILED";

    /**
     * Reads the production app id string resource; each entry point calls it twice, once for
     * createWXAPI and once for registerApp.
     */
    public static String getWXId(Context context) {
        return context.getResources().getString(WeixinResources.StringResources.WX_APP_ID_ONLINE);
    }

    public static String getWXSecret(Context context) {
        return context.getResources().getString(WeixinResources.StringResources.WX_APP_SECRET_ONLINE);
    }

    /**
     * Target length in pixels of the shorter side of a scaled share thumbnail.
     */
    private static final int sMaxWidthOrHeight = 100;
    /**
     * Cap in characters on the share description; longer text is cut to this length.
     */
    private static final int MAX_SHARE_CONTENT_LENGTH = 1000;

    /**
     * Prefix of each share request's transaction string, which is followed by the current time in
     * milliseconds.
     */
    private static final String ID = "cy";

    /**
     * 支持分享到朋友圈的最低微信API版本。
     */
    private static final int SUPPORT_TIMELINE_VERSION = 0x21020001;

    /**
     * At most one login receiver and one share receiver exist at a time; package-visible so
     * LoginReceiver and ShareReceiver can clear theirs after it fires.
     */
    static BroadcastReceiver sWeixinLoginReceiver = null;
    static BroadcastReceiver sWeixinShareReceiver = null;

    /**
     * Returns 0 once the auth request is sent and a receiver is waiting; the callback then fires
     * later from LoginReceiver, for one broadcast only.
     */
    public static int login(FragmentActivity activity, LoginCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, getWXId(activity), true);
        // Both checks must pass. Otherwise NO_WECHAT_INSTALLED is returned and no callback is
        // called.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            api.registerApp(getWXId(activity));
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = Integer.toString(activity.hashCode());

            final boolean sendOK = api.sendReq(req);
            if (!sendOK) {
                callback.onWeixinLoginFailed("");
                return WECHAT_LOGIN_FAILED;
            } else {
                // The receiver is registered only after a successful send. Any earlier pending
                // receiver is dropped first, so only the latest callback receives the result.
                if (null != sWeixinLoginReceiver) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(sWeixinLoginReceiver);
                    sWeixinLoginReceiver = null;
                }
                sWeixinLoginReceiver = new LoginReceiver(callback);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ACTION_WX_AUTH_FAILED);
                filter.addAction(ACTION_WX_AUTH_OK);
                LocalBroadcastManager.getInstance(activity).registerReceiver(sWeixinLoginReceiver, filter);
                return 0;
            }
        } else {
            return NO_WECHAT_INSTALLED;
        }
    }

    /**
     * Shares to a WeChat chat (WXSceneSession). Unlike login, it reports a missing WeChat through
     * the callback with the wechat_not_installed string, not through a return value.
     */
    public static void shareToWeiXin(FragmentActivity activity, String weixinTitle,
                                     String msg, Bitmap iconBitmap, String jumpUrl, ShareCallback callback) {

        IWXAPI api = WXAPIFactory.createWXAPI(activity, getWXId(activity), true);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            api.registerApp(getWXId(activity));
            _share(activity, weixinTitle, msg, iconBitmap, jumpUrl, SendMessageToWX.Req.WXSceneSession, api, callback);
        } else {
            callback.onWeixinShareFailed(activity.getString(WeixinResources.StringResources.wechat_not_installed));
        }
    }

    /**
     * Shares to the WeChat timeline. It also requires the installed WeChat's supported API level
     * to be at least SUPPORT_TIMELINE_VERSION, and reports the same not-installed message when any
     * check fails.
     */
    public static void shareToFriends(FragmentActivity activity, String weixinTitle,
                                      String msg, Bitmap iconBitmap, String jumpUrl, ShareCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, getWXId(activity), true);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()
                && (api.getWXAppSupportAPI() >= SUPPORT_TIMELINE_VERSION)) {
            api.registerApp(getWXId(activity));
            _share(activity, weixinTitle, msg, iconBitmap, jumpUrl, SendMessageToWX.Req.WXSceneTimeline, api, callback);
        } else {
            callback.onWeixinShareFailed(activity.getString(WeixinResources.StringResources.wechat_not_installed));
        }
    }

    /**
     * Builds one WXMediaMessage from the optional title, text, bitmap and URL, sends it for the
     * given scene, then installs a ShareReceiver for the result. With a URL the message is a web
     * page whose thumbnail is the scaled bitmap. Without a URL but with a bitmap, it is an image:
     * the full-size PNG is the image data and a scaled PNG is the thumbnail. With neither, the
     * message carries only the title and description.
     */
    private static void _share(FragmentActivity activity, String weixinTitle,
                               String msg, Bitmap iconBitmap, String jumpUrl,
                               int scene, IWXAPI api, ShareCallback callback) {

        final WXMediaMessage msgObj = new WXMediaMessage();
        if (!TextUtils.isEmpty(weixinTitle)) {
            msgObj.title = weixinTitle;
        }
        // A 1500-character msg becomes its first 1000 characters; a msg of exactly 1000 goes
        // through substring(0, 1000) and stays unchanged.
        if (!TextUtils.isEmpty(msg)) {
            msgObj.description = msg.length() < MAX_SHARE_CONTENT_LENGTH ? msg :
                    msg.substring(0, MAX_SHARE_CONTENT_LENGTH);
        }

        if (!TextUtils.isEmpty(jumpUrl)) {
            if (null != iconBitmap) {
                // 等比例放缩，短边为 100
                int newHeight = sMaxWidthOrHeight;
                int newWidth = sMaxWidthOrHeight;
                // A 200x400 source takes the first branch: width becomes 100 and height
                // (100/200)*400 = 200. A 400x200 source takes the else branch and gets 200x100;
                // the (int) cast drops any fraction.
                if (iconBitmap.getHeight() > iconBitmap.getWidth()) {
                    newHeight = (int) (((float) sMaxWidthOrHeight / (float) iconBitmap.getWidth()) * iconBitmap.getHeight());
                } else {
                    newWidth = (int) (((float) sMaxWidthOrHeight / (float) iconBitmap.getHeight()) * iconBitmap.getWidth());
                }
                Bitmap bitmap = Bitmap.createScaledBitmap(iconBitmap,
                        newWidth, newHeight, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                msgObj.thumbData = baos.toByteArray();
                try {
                    baos.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            // The web page object receives the full msg, not the truncated description.
            WXWebpageObject webPage = new WXWebpageObject(msg);
            webPage.webpageUrl = jumpUrl;
            msgObj.mediaObject = webPage;
        } else {
            if (null != iconBitmap) {
                // baos takes the full-size PNG, which becomes the image data; baos2 below takes
                // the scaled copy used as the thumbnail.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                int newHeight = sMaxWidthOrHeight;
                int newWidth = sMaxWidthOrHeight;
                if (iconBitmap.getHeight() > iconBitmap.getWidth()) {
                    newHeight = (int) (((float) sMaxWidthOrHeight / (float) iconBitmap.getWidth()) * iconBitmap.getHeight());
                } else {
                    newWidth = (int) (((float) sMaxWidthOrHeight / (float) iconBitmap.getHeight()) * iconBitmap.getWidth());
                }
                Bitmap bitmap = Bitmap.createScaledBitmap(iconBitmap,
                        newWidth, newHeight,
                        true);
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos2);

                final WXImageObject imageObject = new WXImageObject();
                imageObject.imageData = baos.toByteArray();
                msgObj.mediaObject = imageObject;
                msgObj.thumbData = baos2.toByteArray();

                try {
                    baos2.close();
                    baos.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ID + System.currentTimeMillis();
        req.message = msgObj;
        req.scene = scene;

        // A failed send reports weixin_share_unknown through the callback. Execution then
        // continues, and the receiver below is registered either way.
        if (!api.sendReq(req)) {
            callback.onWeixinShareFailed(activity.getString(WeixinResources.StringResources.weixin_share_unknown));
        }

        // As in login, any pending share receiver is unregistered first, so only this call's
        // callback gets the next share broadcast.
        if (null != sWeixinShareReceiver) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(sWeixinShareReceiver);
            sWeixinShareReceiver = null;
        }
        sWeixinShareReceiver = new ShareReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHARE_SUCCEED_FILTER);
        filter.addAction(SHARE_FAILED_FILTER);
        LocalBroadcastManager.getInstance(activity).registerReceiver(sWeixinShareReceiver, filter);
    }

    /**
     * 微信登陆授权的回调
     */
    public static interface LoginCallback {
        /**
         * Called by LoginReceiver with the extras of an ACTION_WX_AUTH_OK broadcast.
         */
        public void onWeixinLoginReturn(String openId, String unionId, String headImage, String nickname);

        /**
         * Called with the KEY_ERROR_MSG extra on any other login broadcast, or with an empty
         * string when login's sendReq fails.
         */
        public void onWeixinLoginFailed(String errorMsg);
    }

    /**
     * 微信分享的回调
     */
    public static interface ShareCallback {
        /**
         * Called by ShareReceiver on a SHARE_SUCCEED_FILTER broadcast.
         */
        public void onWeixinShareReturn();

        /**
         * Called with a resource string when WeChat is unavailable or the send fails, or with the
         * KEY_ERROR_MSG extra of a failure broadcast.
         */
        public void onWeixinShareFailed(String errorMsg);
    }

}

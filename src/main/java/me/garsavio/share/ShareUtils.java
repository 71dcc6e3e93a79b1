/*
 * Each public method hands one share to a platform, and the two nested adapters turn the WeChat
 * and QQ helpers' replies into the caller's ShareCallback. The adapters accept a null callback and
 * then drop every reply, so callers may pass null. SMS has no callback at all, and the Weibo path
 * fails at once without starting anything.
 */
package me.garsavio.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import me.garsavio.qqhelper.QQHelper;
import me.garsavio.share2.ShareCallback;
import me.garsavio.weixinhelper.WeixinHelper;

/**
 * Sends a share to one platform: SMS through the messaging app, WeChat through WeixinHelper, QQ
 * and Qzone through QQHelper. The callback hears whether the platform took it.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void shareToSMS(Activity activity, String content, String phone) {
        // A null phone becomes an empty "smsto:" address, so the messaging app opens with no
        // recipient filled in, and the text travels in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", content);
        // With no app able to take ACTION_SENDTO, the exception is only printed; nothing tells the
        // caller the share did not open.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * No Weibo client is linked into this build, so the share fails at once.
     */
    public static void shareToWeibo(Activity activity, String imgUrl, String content, String pageUrl,
            ShareCallback callback) {
        if (callback != null) {
            callback.onShareFailed("未安装微博");
        }
    }

    public static void shareToWeixin(FragmentActivity activity, String title, String imgUrl, String content,
            String pageUrl, ShareCallback callback) {
        // Null goes to the helper in the image position, and the result comes back through a
        // WeixinCallback wrapped around the caller's callback.
        WeixinHelper.shareToWeiXin(activity, title, content, null, pageUrl, new WeixinCallback(callback));
    }

    public static void shareToWeixinFriends(FragmentActivity activity, String title, String imgUrl,
            String content, String pageUrl, ShareCallback callback) {
        WeixinHelper.shareToFriends(activity, title, content, null, pageUrl, new WeixinCallback(callback));
    }

    public static void shareToQzone(Activity activity, String title, String imgUrl, String content,
            String pageUrl, ShareCallback callback) {
        // The QQ helper takes its arguments in the order title, content, imgUrl, pageUrl, not in
        // this method's order.
        QQHelper.shareToQzone(activity, title, content, imgUrl, pageUrl, new QQCallback(callback));
    }

    public static void shareToQQFriends(Activity activity, String title, String imgUrl, String content,
            String pageUrl, ShareCallback callback) {
        QQHelper.shareToQQFriends(activity, title, content, imgUrl, pageUrl, new QQCallback(callback));
    }

    /**
     * Forwards a WeChat share's return or failure unchanged, and checks for a null callback before
     * each call.
     */
    private static final class WeixinCallback implements WeixinHelper.ShareCallback {
        private final ShareCallback callback;

        WeixinCallback(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onWeixinShareReturn() {
            if (callback != null) {
                callback.onShareReturn();
            }
        }

        @Override
        public void onWeixinShareFailed(String errorMsg) {
            if (callback != null) {
                callback.onShareFailed(errorMsg);
            }
        }
    }

    /**
     * Maps QQ's three outcomes onto ShareCallback's two: return, failure, and cancel reported as a
     * failure.
     */
    private static final class QQCallback implements QQHelper.QQShareListener {
        private final ShareCallback callback;

        QQCallback(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onQQShareReturn() {
            if (callback != null) {
                callback.onShareReturn();
            }
        }

        @Override
        public void onQQShareFailed(String errorMsg) {
            if (callback != null) {
                callback.onShareFailed(errorMsg);
            }
        }

        @Override
        public void onQQShareCanceled() {
            if (callback != null) {
                // A cancelled QQ share reaches the caller through onShareFailed, so only this
                // fixed message tells it apart from a real error.
                callback.onShareFailed("已取消");
            }
        }
    }
}

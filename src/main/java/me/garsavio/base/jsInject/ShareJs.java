/*
 * Bridges a web page's share requests to the native share dialog. setShareInfo parses the page's
 * JSON into a ShareContent plus a list of JavaScript callback names and hands both to the
 * ShareListener. share builds a GarsavioShareDialog with one entry per allowed target, each given
 * its own ShareResult naming that target, this object and the callback list. doJS runs the named
 * callbacks in the WebView on the main thread. setShareInfo does nothing without a listener, and
 * share needs a FragmentActivity that is not finishing, so either can return without any effect.
 */
package me.garsavio.base.jsInject;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garsavio.base.sns.GarsavioShareDialog;

/**
 * 网页分享。Holds what a page asks to share, shows the share dialog for it, and tells the page
 * the result through the functions it registered for "sharereturn" and "sharedone".
 */
public class ShareJs {

    /**
     * Share targets a ShareContent may name; an empty list means all of them.
     */
    public static final String TARGET_SMS = "sms";
    public static final String TARGET_QQ = "qq";
    public static final String TARGET_QZONE = "qzone";
    public static final String TARGET_WEIBO = "weibo";
    public static final String TARGET_WEIXIN_SESSION = "weixin_haoyou";
    public static final String TARGET_WEIXIN_FRIENDS = "weixin_pengyouquan";

    final Activity mActivity;
    final WebView mWebView;
    ShareDoneListener mShareDone;
    private ShareListener mListener;
    /**
     * 0 means no source page was set; share passes the value to the dialog only when it is
     * nonzero.
     */
    private int mSourcePage = 0;
    /**
     * Bound to the main looper, so doJS can be called from any thread while the WebView is still
     * touched only on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ShareJs(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    public void setListener(ShareListener listener) {
        mListener = listener;
    }

    public ShareListener getListener() {
        return mListener;
    }

    public void setShareDoneListener(ShareDoneListener listener) {
        mShareDone = listener;
    }

    public void setSourcePage(int sourcePage) {
        mSourcePage = sourcePage;
    }

    /**
     * The page's share settings: {"show": bool} switches the share button, and a "content" object
     * with title/desc/image/url (and optional "targets" and "callbacks") sets what is shared.
     */
    void setShareInfo(String json) {
        // Without a listener there is nowhere to apply the settings, so the JSON is not even
        // parsed.
        if (mListener == null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // The button state is applied only when the key is present, so a document with just
            // "content" leaves the button as it is; a value optBoolean cannot read as a boolean
            // counts as false.
            if (obj.has("show")) {
                mListener.setShareBtn(obj.optBoolean("show"));
            }
            JSONObject content = obj.optJSONObject("content");
            if (content != null) {
                ShareContent shareContent = ShareContent.fromJSON(content);
                List<String> callbacks = new ArrayList<String>();
                JSONArray array = content.optJSONArray("callbacks");
                // A missing or non-array "callbacks" leaves the list empty rather than null.
                for (int i = 0; array != null && i < array.length(); i++) {
                    callbacks.add(array.optString(i));
                }
                mListener.setShareContent(shareContent, callbacks);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the share dialog for the content on its targets. Each named callback is called with
     * the result of the share; SMS and Weibo can be left out.
     */
    public void share(ShareContent content, List<String> callbacks, boolean withSms, boolean withWeibo) {
        // The dialog is shown through the support fragment manager, so any other kind of activity
        // cannot show it and the call quietly returns.
        if (content == null || !(mActivity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) mActivity;
        if (activity.isFinishing()) {
            return;
        }
        // Null callbacks become an empty list, so every ShareResultCallback gets a non-null list;
        // the same list instance is shared by all targets.
        List<String> functions = callbacks == null ? new ArrayList<String>() : callbacks;
        GarsavioShareDialog dialog = new GarsavioShareDialog();
        if (mSourcePage != 0) {
            dialog.setSourcePage(mSourcePage);
        }
        String title = content.mTitle;
        // An empty description falls back to the title: title "A" with desc "" gives desc "A".
        String desc = TextUtils.isEmpty(content.mDesc) ? content.mTitle : content.mDesc;
        // hasTarget is true for every target when the content names none, so an empty target list
        // shows all four of these, plus Weibo and SMS when allowed.
        if (content.hasTarget(TARGET_WEIXIN_SESSION)) {
            dialog.addWeixinSessionShare(title, desc, content.mImgUrl, content.mPageUrl,
                    new ShareResultCallback(this, new ShareResult(TARGET_WEIXIN_SESSION), functions));
        }
        if (content.hasTarget(TARGET_WEIXIN_FRIENDS)) {
            dialog.addWeixinFriendsShare(title, desc, content.mImgUrl, content.mPageUrl,
                    new ShareResultCallback(this, new ShareResult(TARGET_WEIXIN_FRIENDS), functions));
        }
        if (content.hasTarget(TARGET_QQ)) {
            dialog.addQQShare(title, desc, content.mImgUrl, content.mPageUrl,
                    new ShareResultCallback(this, new ShareResult(TARGET_QQ), functions));
        }
        if (content.hasTarget(TARGET_QZONE)) {
            dialog.addQZoneShare(title, desc, content.mImgUrl, content.mPageUrl,
                    new ShareResultCallback(this, new ShareResult(TARGET_QZONE), functions));
        }
        if (withWeibo && content.hasTarget(TARGET_WEIBO)) {
            // Weibo takes a single text: title "A", desc "B" and url "u" give "A B u".
            dialog.addWeiboShare(title + " " + desc + " " + content.mPageUrl, content.mImgUrl,
                    content.mPageUrl, new ShareResultCallback(this, new ShareResult(TARGET_WEIBO), functions));
        }
        if (withSms && content.hasTarget(TARGET_SMS)) {
            // SMS gets only the title and url and no ShareResultCallback, so no SMS result is tied
            // to the page's callbacks here.
            dialog.addSMSshare(title + " " + content.mPageUrl);
        }
        dialog.show(activity.getSupportFragmentManager(), "share_js");
    }

    /**
     * Calls each function with the argument, on the main thread, then tells the done listener.
     */
    final void doJS(List<String> functions, String argument) {
        if (functions == null || mWebView == null) {
            return;
        }
        // %s stays in the format for the function name while the argument is spliced in now;
        // argument {"a":1} gives "javascript:%s({"a":1})".
        String format = "javascript:%s(" + argument + ")";
        // The list is copied, so later changes to the caller's list do not change which functions
        // get called.
        mHandler.post(new ShareDoneNotifier(this, new ArrayList<String>(functions), format));
    }

    /**
     * What a page shares. "from" is "JS" when the page itself set it.
     */
    public static class ShareContent implements Serializable {
        public String mTitle;
        public String mDesc;
        public String mImgUrl;
        public String mPageUrl;
        /**
         * Null unless the content came from fromJSON.
         */
        public String from;
        public ArrayList<String> mTargets = new ArrayList<String>();

        public ShareContent() {
        }

        public ShareContent(String title, String desc, String imgUrl, String pageUrl) {
            mTitle = title;
            mDesc = desc;
            mImgUrl = imgUrl;
            mPageUrl = pageUrl;
        }

        public ShareContent(List<String> targets, String title, String desc, String imgUrl, String pageUrl) {
            this(title, desc, imgUrl, pageUrl);
            if (targets != null) {
                mTargets.addAll(targets);
            }
        }

        /**
         * init copies the title into the description as well, and leaves mTargets and from
         * untouched.
         */
        public void init(String title, String pageUrl, String imgUrl) {
            mTitle = title;
            mDesc = title;
            mPageUrl = pageUrl;
            mImgUrl = imgUrl;
        }

        final boolean hasTarget(String target) {
            // Targets [qq] give true for "qq" only; an empty list gives true for any name.
            return mTargets.isEmpty() || mTargets.contains(target);
        }

        static ShareContent fromJSON(JSONObject json) {
            // optString yields "" for a missing key, so no field is null here; share then uses the
            // title in place of an empty desc.
            ShareContent content = new ShareContent(json.optString("title"), json.optString("desc"),
                    json.optString("image"), json.optString("url"));
            JSONArray targets = json.optJSONArray("targets");
            for (int i = 0; targets != null && i < targets.length(); i++) {
                content.mTargets.add(targets.optString(i));
            }
            content.from = "JS";
            return content;
        }

        @Override
        public String toString() {
            return "ShareContent{title=" + mTitle + ", desc=" + mDesc + ", image=" + mImgUrl
                    + ", url=" + mPageUrl + ", targets=" + Arrays.toString(mTargets.toArray()) + "}";
        }
    }

    /**
     * The result told to the page: {"target": ..., "success": bool}.
     */
    public static class ShareResult {
        final String mTarget;
        /**
         * False until something sets it; toString reports whatever value it holds at the moment it
         * is called.
         */
        boolean mShareSuccess;

        ShareResult(String target) {
            mTarget = target;
        }

        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.put("target", mTarget);
                json.put("success", mShareSuccess);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Target "qq" with success never set gives {"target":"qq","success":false}.
            return json.toString();
        }
    }

    /**
     * What the page changes: whether the share button shows, and what it shares.
     */
    public interface ShareListener {
        void setShareBtn(boolean enable);

        void setShareContent(ShareContent content, List<String> callbacks);
    }

    public interface ShareDoneListener {
        void onShareDone();
    }
}

package me.garsavio.base.jsInject;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.android.voicedemo.BaiduVoiceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.base.jsInject.data.BackJsData;
import me.garsavio.base.jsInject.data.SpeechToTextData;

/**
 * 注入网页的 Js 接口。The host adds it to its WebView (addJavascriptInterface); the page calls
 * the methods below, and the host hears of them through AndroidJsCallback.
 */
public class AndroidJsBridge {

    /**
     * Event name to the page functions registered for it, shared by every page.
     */
    static final Map<String, List<String>> mEventMap = new HashMap<String, List<String>>();

    final Activity mActivity;
    final WebView mWebView;
    final ShareJs mShareJs;
    AndroidJsCallback mOnAndroidJs;
    /**
     * Main-looper handler; page calls arrive on a WebView background thread, and UI work is posted
     * here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AndroidJsBridge(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        // The share helper uses the same activity and WebView; its "share done" notices come back
        // through ShareDoneCallback.
        mShareJs = new ShareJs(activity, webView);
        mShareJs.setShareDoneListener(new ShareDoneCallback(this));
    }

    public ShareJs getShareJs() {
        return mShareJs;
    }

    public void setOnAndroidJs(AndroidJsCallback callback) {
        mOnAndroidJs = callback;
    }

    /**
     * Registers a page function for an event, such as "sharedone" or "speechToTextDone".
     */
    @JavascriptInterface
    public void addEventListener(String event, String function) {
        // Empty names are ignored, so no empty event or function is ever registered.
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(function)) {
            return;
        }
        // Page calls come in on a background thread while shares read the map on the main thread,
        // so every access holds its lock.
        synchronized (mEventMap) {
            List<String> functions = mEventMap.get(event);
            if (functions == null) {
                functions = new ArrayList<String>();
                mEventMap.put(event, functions);
            }
            // A repeated registration is ignored, so a function is called once per event.
            if (!functions.contains(function)) {
                functions.add(function);
            }
        }
    }

    @JavascriptInterface
    public void removeEventListener(String event, String function) {
        synchronized (mEventMap) {
            List<String> functions = mEventMap.get(event);
            if (functions != null) {
                // Removing from an unknown event, or removing an unregistered function, does
                // nothing.
                functions.remove(function);
            }
        }
    }

    @JavascriptInterface
    public void setTitle(String title) {
        if (mOnAndroidJs != null) {
            mOnAndroidJs.onSetTitle(title);
        }
    }

    /**
     * {"type": "close"|"back", "exec_js": ..., "do_close": bool}
     */
    @JavascriptInterface
    public void setBackBtn(String json) {
        // Without a host callback, or with empty JSON, the back button request is dropped.
        if (mOnAndroidJs == null || TextUtils.isEmpty(json)) {
            return;
        }
        BackJsData data = (BackJsData) new BackJsData().fromJSONString(json);
        mOnAndroidJs.onSetBackBtn(data);
    }

    @JavascriptInterface
    public void setActionBar(String json) {
        if (mOnAndroidJs != null) {
            mOnAndroidJs.onSetActionBar(json);
        }
    }

    @JavascriptInterface
    public void clearCache() {
        if (mOnAndroidJs != null) {
            mOnAndroidJs.onClearCache();
        }
    }

    /**
     * {"show": bool, "content": {...}}, see ShareJs.setShareInfo.
     */
    @JavascriptInterface
    public void setShareInfo(String json) {
        mShareJs.setShareInfo(json);
    }

    /**
     * Shares what the page set last, with all targets.
     */
    @JavascriptInterface
    public void share(final String json) {
        // The share dialog must be shown on the main thread. Malformed JSON is caught here and
        // that share is dropped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareJs.ShareContent content = ShareJs.ShareContent.fromJSON(new JSONObject(json));
                    List<String> callbacks;
                    synchronized (mEventMap) {
                        List<String> registered = mEventMap.get("sharereturn");
                        // The functions are copied under the lock, so registrations made later do
                        // not change the callbacks of a share already started.
                        callbacks = registered == null ? new ArrayList<String>() : new ArrayList<String>(registered);
                    }
                    // Every share started by the page offers both SMS and Weibo.
                    mShareJs.share(content, callbacks, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * {"user_info": ..., "lang": ...}; the text comes back through "speechToTextDone".
     */
    @JavascriptInterface
    public void startSpeechToText(String json) {
        mHandler.post(new SpeechToTextTask(this, json));
    }

    final void speechToText(String json) {
        // A finishing activity gets no recognizer started; the request is dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Empty JSON gives a SpeechToTextData with its defaults.
        SpeechToTextData data = TextUtils.isEmpty(json) ? new SpeechToTextData()
                : (SpeechToTextData) new SpeechToTextData().fromJSONString(json);
        BaiduVoiceUtils.startRecognize(mActivity, new SpeechRecognitionCallback(this, data));
    }

    /**
     * Runs the native call method registered in JsInjector under the name; answers its JSON
     * result as text, "{}" when there is none. A malformed input counts as an empty object.
     */
    @JavascriptInterface
    public String callMethod(String name, String json) {
        // The page waits for the return value, so this is not posted. The call method runs on the
        // bridge's background thread.
        JSONObject input;
        try {
            input = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            input = new JSONObject();
        }
        JSONObject result = JsInjector.getInstance(mActivity).callMethod(name, input);
        return result == null ? "{}" : result.toString();
    }

    /**
     * Runs the native invoke method registered in JsInjector under the name, on the main thread.
     */
    @JavascriptInterface
    public void invokeMethod(final String name, final String json) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity can finish between the page's call and this task running; the
                // invoke is dropped then.
                if (mActivity != null && !mActivity.isFinishing()) {
                    JsInjector.getInstance(mActivity).invokeMethod(mActivity, name, json);
                }
            }
        });
    }

    /**
     * Calls a page function with a JSON argument, on the main thread.
     */
    public void callJs(String function, JSONObject params) {
        if (mWebView != null && !TextUtils.isEmpty(function)) {
            // Null params become {}, so the page function always receives an object.
            mHandler.post(new JsCallTask(this, mWebView, function, params == null ? new JSONObject() : params));
        }
    }

    /**
     * What the page asks of its host.
     */
    public interface AndroidJsCallback {
        void onSetBackBtn(BackJsData backJsData);

        void onSetTitle(String title);

        void onSetActionBar(String titleArgs);

        void onClearCache();

        void execJSStr(String jsStr);
    }
}

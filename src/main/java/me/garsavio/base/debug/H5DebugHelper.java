/*
 * Process-wide helper for web-page debugging: it keeps a show-debug-tool flag and an inject-script
 * address in private shared preferences, injects an address into a WebView as a script tag, and
 * runs a QR scan whose result opens in a new web activity or in the current WebView. doQrScan
 * stores the new-window choice and onQrScanReturn reads it, so for a given scan they must be
 * called in that order. loadRemoteInjectJS fetches inject data from the server and hands it to
 * H5InjectJsCallback.
 */
package me.garsavio.base.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

public final class H5DebugHelper {

    private static final String PREFRENCE_NAME = "h5_debug_tool_helper";
    private static final String KEY_SHOW_DEBUG_TOOL = "key_show_webview_debug_tool";
    private static final String KEY_INJECT_JS = "key_inject_js";

    /**
     * %s becomes the src of a new script element appended to the page body, so the page loads and
     * runs the script at that address.
     */
    private static final String JS_INJECT_TEMPLATE =
            "var s = document.createElement('script');s.src = '%s';document.body.appendChild(s);";

    private static H5DebugHelper sInstance;
    private SharedPreferences mPreferences;
    private boolean mShowDebug = false;
    private boolean mOpenInNewWindow = false; // for qr scanner

    /**
     * Created on the first call and shared afterwards; only the application context is kept, so no
     * activity is held through this object.
     */
    public static H5DebugHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new H5DebugHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private H5DebugHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
    }

    public final void injectJS(WebView webView, String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        // escape so the address cannot leave the single-quoted JS string
        String src = script.replace("\\", "\\\\").replace("'", "\\'");
        // Escaping order matters: backslashes are doubled before quotes are escaped, so a'b
        // becomes a\'b; the reverse order would double the backslash just added. The javascript:
        // url runs the snippet in the current page.
        webView.loadUrl("javascript:" + String.format(JS_INJECT_TEMPLATE, src));
    }

    public final void doQrScan(Activity activity, String params) {
        // Parsed from the JSON the page passes; if parsing gives null, the flag from the previous
        // scan is kept.
        InvokeParams invokedParams = (InvokeParams) new InvokeParams().fromJSONString(params);
        if (invokedParams != null) {
            mOpenInNewWindow = invokedParams.mOpenInNewWindow;
        }

        final IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setCaptureActivity(AnyOrientationCaptureActivity.class);
        integrator.setPrompt("Scanning");
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }

    public final void onQrScanReturn(Context context, WebView webView,
                                     int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that IntentIntegrator did not issue,
        // and getContents is null when the scan was cancelled; both cases do nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            String contents = result.getContents();
            if (mOpenInNewWindow) {
                // Opens CommonWebViewActivity40 with the scanned text and an "H5 Debug" value as
                // extras.
                NV.o(context, CommonWebViewActivity40.class, "z5", contents, "z6", "H5 Debug");
            } else {
                webView.loadUrl(contents);
            }
        }
    }

    public final boolean isShowDebug() {
        // Only a cached false is read again: once true, the value stays cached, while false
        // rereads preferences on each call, so a true written there later is still seen.
        if (!mShowDebug) {
            mShowDebug = mPreferences.getBoolean(KEY_SHOW_DEBUG_TOOL, false);
        }
        return mShowDebug;
    }

    public final void setShowDebug(boolean isShowDebug) {
        // Unchanged values are skipped to avoid a write; apply() saves asynchronously.
        if (mShowDebug == isShowDebug) {
            return;
        }

        mShowDebug = isShowDebug;
        mPreferences.edit().putBoolean(KEY_SHOW_DEBUG_TOOL, mShowDebug).apply();
    }

    public final String getInjectJS() {
        // Empty when nothing is stored, which injectJS treats as nothing to inject.
        return mPreferences.getString(KEY_INJECT_JS, "");
    }

    public final void setInjectJS(String script) {
        mPreferences.edit().putString(KEY_INJECT_JS, script).apply();
    }

    public final void loadRemoteInjectJS(Activity activity) {
        OperationRunner runner = new OperationRunner(activity);
        // The response JSON is parsed into InjectJs and passed to H5InjectJsCallback along with
        // this helper and the activity; the request runs on an OperationRunner bound to the
        // activity.
        GenericJsonOperation operation = new GenericJsonOperation("/api/get_native_h5_debug_data",
                InjectJs.class, new H5InjectJsCallback(this, activity));
        operation.sendOperation(runner);
    }

    public static class InvokeParams extends JSONableObject {
        @JSONDict(key = "new_win")
        public boolean mOpenInNewWindow = false;
    }


    public static class InjectJs extends JSONableObject {
        @JSONDict(key = "inject_js")
        public String mInjectJs;
    }

}

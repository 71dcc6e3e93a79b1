package me.garsavio.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import me.garsavio.widget.widget.HTML5WebView2;

/**
 * Sends page alerts to the activity and lets file inputs pick a file; the pick comes back to the
 * activity's onActivityResult as request 1825, which hands it to the stored callback.
 */
final class CommonWebChromeClient extends HTML5WebView2.FullscreenChromeClient {

    /**
     * Any change here must also be made where onActivityResult tests the request code.
     */
    static final int REQUEST_FILE_CHOOSER = 1825;

    final CommonWebViewActivity40 host;

    CommonWebChromeClient(CommonWebViewActivity40 host, Activity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return host.onJsAlert(view, url, message, result);
    }

    /**
     * This is the chooser hook of older WebViews, with a single-Uri callback. onShowFileChooser is
     * the one used from Android 5.0 on.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // A chooser still open gets no file, so its page does not wait for ever.
        if (host.mUploadMessage != null) {
            host.mUploadMessage.onReceiveValue(null);
        }
        host.mUploadMessage = uploadMsg;
        startChooser(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // As in openFileChooser, an earlier pending callback is answered with null before being
        // replaced.
        if (host.mUploadCallbackAboveL != null) {
            host.mUploadCallbackAboveL.onReceiveValue(null);
        }
        host.mUploadCallbackAboveL = filePathCallback;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        // Only the first accepted type is used. With none, any type is offered.
        startChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true takes over filePathCallback, which then has to be answered, even with
        // null on cancel.
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        host.startActivityForResult(Intent.createChooser(intent, "请选择文件"), REQUEST_FILE_CHOOSER);
    }
}

/*
 * Routes WebView chrome events to the hosting GarsavioGuojiWebViewAct while keeping the fullscreen
 * behaviour of its base client. JavaScript alerts go to the host. The three openFileChooser
 * overloads all lead to the three-argument one, which starts the host's single-Uri file picker.
 */
package me.garsavio.askdoc.DoctorService.chunyuguoji;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import me.garsavio.widget.widget.HTML5WebView2;

final class GarsavioGuojiChromeClient extends HTML5WebView2.FullscreenChromeClient {
    /**
     * Activity that receives alerts and file-chooser requests; set once in the constructor.
     */
    final GarsavioGuojiWebViewAct host;

    GarsavioGuojiChromeClient(GarsavioGuojiWebViewAct act, Activity activity) {
        super(activity);
        this.host = act;
    }

    @Override
    public final boolean onJsAlert(WebView v, String url, String message, JsResult result) {
        return this.host.onJsAlert(v, url, message, result);
    }

    public final void openFileChooser(ValueCallback<Uri> fileUploadCallback) {
        this.openFileChooser(fileUploadCallback, null);
    }

    public final void openFileChooser(ValueCallback<Uri> fileUploadCallback, String acceptType) {
        this.openFileChooser(fileUploadCallback, acceptType, null);
    }

    @Override
    public final void openFileChooser(ValueCallback<Uri> fileUploadCallback, String acceptType, String capture) {
        // Null is passed for the Uri-array callback, so the host stores only the single-Uri one.
        this.host.openFileInput(fileUploadCallback, null, acceptType);
    }
}

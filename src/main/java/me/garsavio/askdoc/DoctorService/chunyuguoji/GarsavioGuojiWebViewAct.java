/*
 * Shows a web page in CommonWebViewActivity40's WebView and installs a chrome client that lets the
 * page pick a file from the device. GarsavioGuojiChromeClient calls openFileInput, which stores
 * the page's callback and launches a system chooser. onActivityResult later hands the picked Uri,
 * or null on cancel, to whichever stored callback is set, then clears it. The lifecycle overrides
 * report start, stop, post-create and post-resume events to a tracing library and then call the
 * base method.
 */
package me.garsavio.askdoc.DoctorService.chunyuguoji;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CommonWebViewActivity40;

@NBSInstrumented
public class GarsavioGuojiWebViewAct extends CommonWebViewActivity40 implements TraceFieldInterface{
    
	/**
	 * Single-Uri callback waiting on the current chooser request; null when nothing is pending.
	 */
	private ValueCallback<Uri> mFileUploadCallbackFirst;
    /**
     * Uri-array callback for the same purpose; the chrome client in this document passes null for
     * it.
     */
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;

    /**
     * Request code that ties the chooser launched in openFileInput to its result in
     * onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * A callback still pending from an earlier request is answered with null before it is
     * replaced, so that page is not left waiting. Both slots are overwritten on every call, with
     * null as well.
     */
    protected void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond, String acceptType) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;

        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = fileUploadCallbackSecond;

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream. A null or empty acceptType matches any MIME type.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(i, "请选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Set after super.initWebView(), so it replaces any chrome client the base installed.
        mWebViewFragment.getWebView().setWebChromeClient(new GarsavioGuojiChromeClient(this, this));
    }

    @Override
    protected void initWebSetting(WebSettings settings) {
        super.initWebSetting(settings);
        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only chooser results are handled here; any other request code goes to the base class.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] dataUris = null;
                        // If parsing throws, dataUris stays null and the page receives null, as it
                        // would on a cancel.
                        try {
                            dataUris = new Uri[]{ Uri.parse(intent.getDataString()) };
                        } catch (Exception e) {
                        }
                        mFileUploadCallbackSecond.onReceiveValue(dataUris);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // Any result other than RESULT_OK, such as a cancelled chooser, answers the
                // pending callback with null and clears it.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event under the simple class name before it
        // delegates.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}

/*
 * Hosts a web-based self-test in the shared web view screen and handles leaving it. Links
 * containing "undefined" or "goto-health-tool-list" close the activity instead of loading. A back
 * press within 500 ms of the last accepted one is ignored. Otherwise a back press closes the
 * activity on the first page and moves the web view back one step on any later page.
 */
package me.garsavio.assistant.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CommonWebViewActivity40;

/**
 * 自测页面，主要处理页面跳转和返回时的问题。
 */
@NBSInstrumented
public class SelfTestForHealthActivity extends CommonWebViewActivity40 implements TraceFieldInterface {

    /**
     * Time of the last accepted back press; 0 means no press yet.
     */
    private long mPreClickBackTime = 0;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // contains matches anywhere in the URL, including the query and fragment, so any link
        // mentioning either text closes the screen.
        if (url.contains("undefined") || url.contains("goto-health-tool-list")) {
            finish();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public boolean isFirstPage(String url) {
        // A URL with no "#" or with "page0" anywhere counts as the first page. For example,
        // ".../test" and ".../test#page0" are first pages, and ".../test#page3" is not.
        if (url.indexOf("#") == -1
                || url.indexOf("page0") != -1) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Ignored presses do not update the stored time. Presses at 0, 300 and 600 ms: the first
        // is accepted, the second is dropped (300 ≤ 500), and the third is accepted (600 > 500).
        if (mPreClickBackTime == 0 || System.currentTimeMillis() - mPreClickBackTime > 500L) {
            mPreClickBackTime = System.currentTimeMillis();
            // getUrl() is null before anything has loaded; that also counts as the first page.
            String url = this.mWebViewFragment.getWebView().getUrl();
            if (url == null || isFirstPage(url)) {
                finish();
                return;
            }
            // On a later page with no history to go back to, the press does nothing.
            if (this.mWebViewFragment.getWebView().canGoBack())
                this.mWebViewFragment.getWebView().goBack();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}

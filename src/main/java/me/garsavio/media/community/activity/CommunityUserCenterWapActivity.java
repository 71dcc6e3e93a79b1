/*
 * Hosts a web page and intercepts in-page links to post details, profile editing and news. It
 * opens those links as native screens for a result, and reloads the page when they come back with
 * a matching result. Other links fall through to the base web view handling. The lifecycle
 * overrides also report start, stop, post-create and post-resume events to the imported tracing
 * agent, keyed by class name.
 */
package me.garsavio.media.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.UrlIntentUtils;

@NBSInstrumented
public class CommunityUserCenterWapActivity extends CommonWebViewActivity40 implements TraceFieldInterface {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int resultCode = 0;
        Intent it = null;
        // Checks run in order and the first match wins. For example, a URL containing both the
        // post-detail and the news paths gets request code 5 from the first branch. A null or
        // empty URL matches nothing.
        if (!TextUtils.isEmpty(url) && url.contains("/webapp/post/detail/")) {
            it = UrlIntentUtils.getIntentFromURL(this, url);
            resultCode = 5;
        } else if (!TextUtils.isEmpty(url) && url.contains("/webapp/user/info/edit/")) {
            it = UrlIntentUtils.getIntentFromURL(this, url);
            resultCode = 4;
        } else if (!TextUtils.isEmpty(url) && url.contains("/webapp/news/")) {
            it = UrlIntentUtils.getIntentFromURL(this, url);
            resultCode = 5;
        }

        // If the URL helper yields no intent, or starting the activity throws, the link falls back
        // to the base class so the web view still handles it.
        if (null != it) {
            try {
                startActivityForResult(it, resultCode);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pages opened with request code 5 or 4 refresh the web view when they return
        if (-2 == resultCode || -1 == resultCode) {
            if (requestCode == 5 || requestCode == 4) {
                mWebViewFragment.reload();
            }
        }

        // The base class still receives every result, whether or not the page was reloaded.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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

/*
 * Shows community pages in a web view. When no URL was supplied, the start URL is built from the
 * launching Uri's query parameters. Create-post and post-detail links open screens through
 * startActivityForResult, and the page reloads when either returns RESULT_OK. The from_subject
 * flag read from the Uri is passed along with each of those intents.
 */
package me.garsavio.media.community.activity;

import android.content.Intent;
import android.net.Uri;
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
public class CommunityDetailWapActivity extends CommonWebViewActivity40 implements TraceFieldInterface {

    /**
     * True only when the launching Uri's from_subject is "1"; it is copied into each intent opened
     * from a link.
     */
    private boolean mFromSubject;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        isAutoSetTitle = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Intent intent = null;
        int requestCode = 0;
        // Create-post is checked first, so a URL matching both patterns is handled as create-post.
        if (!TextUtils.isEmpty(s) && s.contains("/webapp/community/create_post/")) {
            // Every '#' is removed before the URL is turned into an intent.
            intent = UrlIntentUtils.getIntentFromURL(this, s.replace("#", ""));
            requestCode = 1024;
        } else if (!TextUtils.isEmpty(s) && s.contains("/webapp/post/detail/")) {
            intent = UrlIntentUtils.getIntentFromURL(this, s);
            requestCode = 3;
        }

        if (intent != null) {
            try {
                intent.putExtra("from_subject", mFromSubject);
                startActivityForResult(intent, requestCode);
                // Returning true keeps the web view from loading the link itself. If starting the
                // activity throws, the base class handles the URL instead.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from one of the two request codes used above reloads the page.
        if (RESULT_OK == resultCode && (requestCode == 1024 || requestCode == 3)) {
            mWebViewFragment.reload();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // Runs only when the base class found no URL, and then the intent must carry a data Uri.
        if (TextUtils.isEmpty(mUrl)) {
            Uri data = getIntent().getData();
            String community_id = data.getQueryParameter("community_id");
            if (!TextUtils.isEmpty(community_id)) {
                // A community_id takes precedence, and the topic and from_subject parameters are
                // not read.
                mUrl = String.format("/community/wap/channel/%s/", community_id);
            } else {
                String topicName = data.getQueryParameter("topic_name");
                String topicId = data.getQueryParameter("topic_id");

                // topic_id is preferred over topic_name. For ?topic_id=12&from_subject=1, the
                // result is "/community/wap/topic/?topic_id=12&from_subject=1" and mFromSubject
                // becomes true.
                if (!TextUtils.isEmpty(topicId)) {
                    mUrl = String.format("/community/wap/topic/?topic_id=%s", topicId);
                } else if (!TextUtils.isEmpty(topicName)) {
                    mUrl = String.format("/community/wap/topic/?topic_name=%s", topicName);
                }
                String fromSubject = data.getQueryParameter("from_subject");
                if (!TextUtils.isEmpty(fromSubject)) {
                    mUrl += "&from_subject=" + fromSubject;
                }
                // Any other non-empty value is still added to the URL but leaves mFromSubject
                // false.
                if ("1".equals(fromSubject)) {
                    mFromSubject = true;
                }
            }
        }
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These lifecycle overrides report to the tracing library before the base class runs.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
    public void onPostResume(){
    	NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
    	super.onPostResume();
    }
	@Override
    public void onStart(){
    	NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    	super.onStart();
    }
    @Override
    public void onStop(){
    	NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    	super.onStop();
    }
}

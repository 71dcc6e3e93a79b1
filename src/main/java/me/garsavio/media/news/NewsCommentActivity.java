/*
 * Shows a news article's comment list page in the web view, reusing the comment bar, share and
 * favorite logic of CommonCommentActivity. The page URL comes from mCommentsUrl or, when that is
 * empty, is built from the news id. Reply links in the page are intercepted to start the native
 * comment editor instead of loading. The lifecycle overrides at the end report start, stop,
 * post-create and post-resume to the NBS monitoring agent before calling the superclass.
 */
package me.garsavio.media.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.app.HostConfig;

@SuppressLint({"SetJavaScriptEnabled", "DefaultLocale"})
@NBSInstrumented
public class NewsCommentActivity extends CommonCommentActivity implements TraceFieldInterface {

    @IntentArgs(key = "z5")
    protected String mCommentsUrl;

    // Set from health-program reply URLs in shouldOverrideUrlLoading.
    private int mProgramId, mTipId;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // 隐藏“全部评论”Layout
        mLayoutAllComments.setVisibility(View.GONE);
    }

    @Override
    protected String buildWapUrl() {

        // Builds the URL only once and caches it in mCommentsUrl; for example, id 42 gives
        // host/webapp/news/42/comments/. This path needs sNews to be non-null.
        if (TextUtils.isEmpty(mCommentsUrl)) {
            mCommentsUrl = buildCommentListUrl(sNews.getNewsId());
        }

        return mCommentsUrl;
    }

    private String buildCommentListUrl(int newsId) {
        return String.format("%s/webapp/news/%d/comments/", HostConfig.getInstance(getApplicationContext()).onlineHost(), newsId);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Pattern pattern = Pattern.compile("/webapp/news/([0-9]+)/comments/([0-9]+)/reply/$");
        final Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            // For example, a URL ending in /webapp/news/42/comments/9/reply/ sets the shared news
            // id to 42 and starts a reply to comment 9. The trailing $ requires the URL to end
            // with reply/.
            sNews.setNewsId(Integer.valueOf(matcher.group(1)));
            startComment(matcher.group(2));
            return true;
        } else {
            // The pattern accepts only a numeric program id, so Integer.valueOf can parse it.
            final Pattern healthProgramPattern = Pattern.compile("/webapp/health_program/([0-9]+)/tip/([0-9]+)/comment/([0-9]+)/reply/$");
            final Matcher healthProgramMatcher = healthProgramPattern.matcher(url);
            if (healthProgramMatcher.find()) {
                // Only the comment id goes to startComment; the program and tip ids are kept in
                // fields.
                mProgramId = Integer.valueOf(healthProgramMatcher.group(1));
                mTipId = Integer.valueOf(healthProgramMatcher.group(2));
                startComment(healthProgramMatcher.group(3));
                return true;
            }
        }

        // Other URLs go to the superclass, which handles article links and the comment flag.
        return super.shouldOverrideUrlLoading(view, url);
    }


	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each hook reports the class's simple name before delegating to the superclass.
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

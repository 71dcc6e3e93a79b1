/*
 * Shows one news article in a web view, fetches its metadata on every resume and sends special
 * in-page links to native screens. The news id comes from the intent arguments or, when positive,
 * from an "id" query parameter on the intent data. It feeds both the page address from buildWapUrl
 * and the API request in loadNewsInfo. Launches from the pull action also open the media center
 * home on the final back press.
 */
package me.garsavio.media.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.sns.ShareHelper.SourcePage;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@SuppressLint({"SetJavaScriptEnabled", "DefaultLocale"})
@NBSInstrumented
public class NewsDetailActivity extends CommonCommentActivity implements TraceFieldInterface {

    @IntentArgs(key = "z0")
    protected int mNewsId;

    @IntentArgs(key = "home_news_index")
    protected int mHomeNewsIndex = -1;

    @IntentArgs(key = "d8")
    protected int mVolunteerId = -1;

    @IntentArgs(key = "hw26")
    protected boolean mFromSpecial = false;

    private boolean mIsFromPull = false;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Clearing sNews before setupView makes resetCommentView skip the count until article data
        // is set again.
        sNews = null;
        setupView();
        // This flag is set only for the pull action, and onBackPressed reads it.
        if ("me.garsavio.GarsavioApp.ACTION_FROM_PULL".equals(getIntent().getAction())) {
            mIsFromPull = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so the article data is fetched again each
        // time the screen returns.
        loadNewsInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because parseExtras and parseUri read getIntent(). The URL is
        // then rebuilt from the new id.
        setIntent(intent);
        parseExtras();
        mUrl = preprocessUrl(buildWapUrl());
        mWebViewFragment.loadUrl(mUrl);
    }

    protected void parseUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            int newsID = 0;
            try {
                // A missing "id" makes parseInt receive null, which throws NumberFormatException
                // like a non-numeric value, and newsID stays 0.
                newsID = Integer.parseInt(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Only a positive id replaces the one from the extras: "?id=42" sets 42, while "?id=0"
            // or "?id=abc" keeps the current value.
            if (newsID > 0) {
                mNewsId = newsID;
            }
        }
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        parseUri(getIntent());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Reply links are checked before the broader comments pattern below, which they also
        // match. "/webapp/news/12/comments/34/reply/" opens a reply to comment "34".
        Matcher matcher = Pattern.compile("/webapp/news/([0-9]+)/comments/([0-9]+)/reply/$").matcher(url);
        if (matcher.find()) {
            String commentId = matcher.group(2);
            startComment(commentId);
            return true;
        }

        if (Pattern.compile("/viewtopic/([0-9]+)/").matcher(url).find()) {
            // The topic link is not loaded; the page's get_topic_data result is shown in a
            // JavaScript alert instead.
            mWebViewFragment.getWebView().loadUrl("javascript:var item = get_topic_data();alert(item);");
            return true;
        }

        Uri uri = Uri.parse(url);
        // Toast and like links compare the exact path, so query parameters don't affect the match.
        // An empty or missing msg still consumes the link without a toast.
        if ("/webapp/toast".equals(uri.getPath())) {
            String string = uri.getQueryParameter("msg");
            if (!TextUtils.isEmpty(string)) {
                showToast(string);
            }
            return true;
        } else if ("/webapp/news/news_like".equals(uri.getPath())) {
            String string = uri.getQueryParameter("msg");
            if (!TextUtils.isEmpty(string)) {
                showToast(string);
            }
            return true;
        } else if ("/webapp/news/doctor_comment".equals(uri.getPath())) {
            NewsToDoctorDialog.getInstance(uri.getQueryParameter("doctor_id"))
                    .show(getSupportFragmentManager(), "to_doctor");
            return true;
        } else if (Pattern.compile("/webapp/news/([0-9]+)/comments").matcher(url).find()) {
            NV.o(this, NewsCommentActivity.class, "z13", sNews, "z5", buildCommentsUrl());
            return true;
        }
        // Each branch above returns true so the web view does not load the link; any other URL
        // goes to the base class.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The comments bar shows only on the first page and hides once the web view has history to
        // go back to.
        boolean canGoBack = mWebViewFragment.getWebView().canGoBack();
        mLayoutComments.setVisibility(canGoBack ? View.GONE : View.VISIBLE);
        mLayoutWebBottom.setVisibility(View.GONE);
        resetCommentView();
    }

    @ClickResponder(idStr = "media_share_layout_comments")
    protected void showComments(View v) {
        NV.o(this, NewsCommentActivity.class, "z13", sNews, "z5", buildCommentsUrl());
    }

    // The comment screen builds this address from sNews, which stays null until loadNewsInfo returns.
    private String buildCommentsUrl() {
        // Built from the online host and mNewsId, e.g. "<host>/webapp/news/42/comments/", with
        // Locale.US so the id is formatted with ASCII digits.
        return String.format(Locale.US, "%s/webapp/news/%d/comments/",
                HostConfig.getInstance(getApplicationContext()).onlineHost(), mNewsId);
    }

    protected void setupView() {
        resetCommentView();
    }

    @Override
    protected void resetCommentView() {
        super.resetCommentView();
        // The view may not be bound yet, and sNews is null after onContinueCreate clears it, so
        // both are checked.
        if (mTextComments != null && sNews != null) {
            mTextComments.setText("" + sNews.getCommentNum());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and leaves the screen only when there is none.
        if (mWebViewFragment.getWebView().canGoBack()) {
            mWebViewFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
            // For pull launches, the clear-top flag and the media center home action go to NV.of
            // after the base back handling.
            if (mIsFromPull) {
                NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.mediacenter.NewsIntent.ACTION_MEDIACENTER_HOME");
            }
        }
    }

    private void loadNewsInfo() {
        // For news 42 at home position 3 this gives "/api/news/42/?deviceId=<id>&homeIndex=3". The
        // default index of -1 leaves homeIndex out.
        String url = String.format(Locale.US, "/api/news/%d/?deviceId=%s", mNewsId,
                DeviceInfo.getInstance(getApplicationContext()).getDeviceId());
        if (mHomeNewsIndex >= 0) {
            url += "&homeIndex=" + mHomeNewsIndex;
        }
        NewsDetailLoadedCallback callback = new NewsDetailLoadedCallback(this);
        GenericJsonOperation operation = new GenericJsonOperation(url, NewsNormalItem.class, callback);
        operation.sendOperation(getScheduler());
    }

    @Override
    protected void onCommentSuccess() {
        super.onCommentSuccess();
        // Adds one to the local count so resetCommentView can show the new total without a
        // refetch. sNews must be non-null when this runs.
        sNews.setCommentNum(sNews.getCommentNum() + 1);
    }

    @Override
    protected int getSourcePage() {
        return SourcePage.recommend_news;
    }

    @Override
    protected String buildWapUrl() {
        // w is the display width in pixels. For news 42 on a 1080-pixel screen opened from a topic
        // list, this gives "<host>/webapp/news/42/detail/?w=1080&view_from=topic_list".
        int width = getWindowManager().getDefaultDisplay().getWidth();
        String url = String.format(Locale.US, "%s/webapp/news/%s/detail/?w=%d",
                HostConfig.getInstance(getApplicationContext()).onlineHost(), mNewsId, width);
        if (mFromSpecial) {
            url += "&view_from=topic_list";
        }
        return url;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook from here on reports its event to NBSEventTraceEngine or
        // NBSApplicationStateMonitor before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(bundle);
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

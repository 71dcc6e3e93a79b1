/*
 * Shows a news article in a web view, with a bottom comment bar and an action-bar component
 * holding share and favorite counters. The static sNews item drives most of it: the share content
 * and URL, the counters, whether the comment bar shows, and the news id sent with a comment.
 * onContinueCreate sets up the comment listener, then builds mComponent, then resets the comment
 * area, so mComponent exists before onResume writes counts into it. startComment launches the
 * editor with request code 1584, and onActivityResult injects the posted comment into the page.
 * Favorite toggles come back through onOperationFavorReturn, and share successes arrive as a
 * broadcast handled by onShareSuccess.
 */
package me.garsavio.media.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.media.AppResources;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.mediacenter.NewsCommentResult;
import me.garsavio.model.datamanager.FavorManager;
import me.garsavio.model.datamanager.FavoriteManager;
import me.garsavio.model.network.ShareRecordOperation;
import me.garsavio.model.network.weboperations.ShareNewsOperation;
import me.garsavio.model.utils.EventLogger;

/**
 * Implements FavoriteListener so that FavorManager can report toggle results back through
 * onOperationFavorReturn.
 */
@ContentView(idStr = "activity_news_detail")
public class CommonCommentActivity extends CommonWebViewActivity40 implements FavoriteManager.FavoriteListener {

    public static final String SUBMITTING_DIALOG = "submitting";
    /**
     * These two keys are read from the editor's result Intent in onActivityResult.
     */
    public static final String COMMENT_SUCCESS_RESULT = "comment_success_result";
    public static final String COMMENT_SUCCESS_CONTENT = "comment_success_content";
    /**
     * Static, so one news item is shared by this class and all its subclasses. It is filled under
     * key z13, and startComment, isFavored, updateFavorStatus and the share URL builders assume it
     * is non-null.
     */
    @IntentArgs(key = "z13")
    protected static NewsNormalItem sNews;

    /**
     * Each bound field is filled by the processor's bindViewsInternal using its idStr name.
     * reply_button is the tap target that starts a new comment.
     */
    @ViewBinding(idStr = "reply_button")
    protected TextView mCommentInputHint;
    @ViewBinding(idStr = "media_share_textview_comments_badge")
    protected TextView mTextComments;
    @ViewBinding(idStr = "media_share_layout_comments")
    protected RelativeLayout mLayoutAllComments;
    @ViewBinding(idStr = "webview_bottom_layout")
    protected View mLayoutWebBottom;
    @ViewBinding(idStr = "favor_bar_layout")
    protected View mLayoutComments;
    @ViewBinding(idStr = "non_comment_area")
    protected LinearLayout mNonCommentArea;

    /**
     * Holds the reply target: null for a new top-level comment, otherwise the id of the comment
     * being answered. resetCommentView clears it.
     */
    protected String mCommentId;
    protected String mCommentTitleString;
    /**
     * Holds the action-bar view with the share counter (right button) and the favorite counter
     * (right button 2). It is created in setCustomView.
     */
    protected NewsFavorComponent mComponent;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Web view history goes into the same bundle as the activity state.
        mWebViewFragment.getWebView().saveState(outState);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // 设置评论监听
        setCommentListener();

        // This must run before onResume, which writes the counters into mComponent.
        setCustomView();

        // Hides the comment bar unless sNews asks for comments.
        resetCommentView();

        setTitle("");
        getCYSupportActionBar().showNaviImgBtn(false);
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // Runs after super.parseExtras, so the share content is built from whatever sNews holds at
        // that point.
        getShareContentFromNews();
    }

    /**
     * 从sNews中获取分享信息
     */
    protected void getShareContentFromNews(){
        if (sNews != null) {
            // Content that came from the page (from equals "JS") is kept. An absent or non-JS
            // content is replaced by one built from the news title, the digest, a fixed image
            // resource and the article URL.
            if (mShareContent == null || !"JS".equals(mShareContent.from)){
                mShareContent = new ShareJs.ShareContent(
                        sNews.getTitle(),		// 资讯标题
                        sNews.getDigest(),	// 资讯文章摘要
                        getResources().getString(AppResources.string.default_app_share_image),// 分享图片，目前分享图片是固定的资源
                        buildShareUrl());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a news item, both counters show 0 with the unfavored icon.
        if (sNews == null) {
            mComponent.setTextRightBtn("0", AppResources.ResDrawable.icon_share_news);
            mComponent.setTextRightBtn2("0", AppResources.ResDrawable.icon_unfavored_green);
        } else {
            mComponent.setTextRightBtn(String.valueOf(sNews.getShareNum()),
                    AppResources.ResDrawable.icon_share_news);
            // The favorite icon follows sNews.isFavor(), which updateFavorStatus refreshes after
            // each toggle.
            mComponent.setTextRightBtn2(String.valueOf(sNews.getFavorNum()),
                    sNews.isFavor() ? AppResources.ResDrawable.icon_favor_green : AppResources.ResDrawable.icon_unfavored_green);
        }
    }

    /** 隐藏分享按钮 */
    @Override
    protected void setShareBtn(boolean is_show_share_button) {
    }

    private void setCustomView() {
        mComponent = new NewsFavorComponent(this);
        getCYSupportActionBar().setCustomView(mComponent.getCustomView());
        // The share button goes to ShareClickListener and the favorite button to
        // FavorClickListener; both receive this activity.
        mComponent.setTextRightBtnListener(new ShareClickListener(this));
        mComponent.setTextRightBtn2Listener(new FavorClickListener(this));
    }

    /**
     * 设置评论的监听
     */
    private void setCommentListener() {
        mCommentInputHint.setOnClickListener(new CommentClickListener(this));
    }

    protected void share() {
        // Does nothing when the JS bridge or its ShareJs is absent.
        if (mAndroidJs != null) {
            ShareJs shareJs = mAndroidJs.getShareJs();
            if (shareJs != null) {
                // Zero means no source page. Subclasses override getSourcePage to tag the share.
                int sourcePage = getSourcePage();
                if (sourcePage != 0) {
                    shareJs.setSourcePage(sourcePage);
                }
                shareJs.share(mShareContent, mJsShareCallBacks, true, true);
            }
        }
    }

    protected int getSourcePage() {
        return 0;
    }

    protected void hideSoftInputAnyway(View v) {
        IBinder token = v.getWindowToken();
        // A view that is not attached to a window has no token, so there is nothing to hide.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void resetCommentView() {
        mCommentId = null;
        // mLayoutComments is the favor_bar_layout view; it shows only while needComment() is true.
        mLayoutComments.setVisibility(needComment() ? View.VISIBLE : View.GONE);
        mNonCommentArea.setVisibility(View.VISIBLE);
        AppUtils.hideSoftInput(CommonCommentActivity.this);
    }

    protected boolean needComment() {
        return sNews != null && sNews.isNeedComment();
    }

    public void startComment(String commentId) {
        // Returns early for a logged-out user and leaves mCommentId unchanged; the call before it
        // passes the login action and a prompt text.
        if (!UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN", "z13", "登录后可发表评论");
            return;
        }

        mCommentId = commentId;
        // A null commentId means a new comment and any other value means a reply; the editor title
        // follows from this.
        if (commentId == null) {
            mCommentTitleString = "发表评论";
        } else {
            mCommentTitleString = "回复评论";
        }
        // Request code 1584 is the one onActivityResult checks. sNews must be non-null here
        // because its news id is passed along.
        NV.or(this, 1584, NewsPostEditActivity.class,
                "d5", mCommentTitleString,
                "z0", sNews.getNewsId(),
                "reply_id", commentId);
    }

    /**
     * Empty hook that subclasses can override.
     */
    protected void onCommentSuccess() {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Article links open natively. An id that Integer.parseInt cannot read, such as one
        // holding letters, loads in the WebView instead.
        final Pattern patternNews = Pattern.compile("/webapp/news/([a-z0-9]+)/detail/");
        final Matcher matcherNews = patternNews.matcher(url);
        // For example, a URL containing /webapp/news/123/detail/ yields id 123 and returns true.
        if (matcherNews.find()) {
            try {
                int newsId = Integer.parseInt(matcherNews.group(1));
                NV.o(this, NewsDetailActivity.class,
                        "z0", newsId);
                return true;
            } catch (NumberFormatException e) {
                // Not a numeric id; let the WebView handle the link.
            }
        }

        // When the host does not contain the expected domain, the news is flagged as needing no
        // comment. needComment reads that flag the next time resetCommentView runs.
        Uri uri = Uri.parse(url);
        if ( uri != null && uri.getHost() != null && uri.getHost().contains("medapp.example")) {
        } else {
            if (sNews != null)
                sNews.setNeedComment(false);
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    public void favorNews() {
        if (sNews != null) {
            // The button stays disabled until onOperationFavorReturn re-enables it, so toggles
            // cannot overlap.
            mComponent.setTextRightBtn2Enable(false);
            FavorManager.getInstance(this).toggleFavor(String.valueOf(sNews.getNewsId()), this, this);
        }
    }

    protected String getWeiboShareUrl() {
        // Gives the same URL as buildShareUrl, built by concatenation.
        String url = HostConfig.getInstance(getApplicationContext()).onlineShareHost() + "/articles/" + sNews.getNewsId();
        return url;
    }

    private String buildShareUrl() {
        // Produces the share host plus /articles/ plus the id; for example, id 42 gives
        // host/articles/42.
        return String.format("%s/articles/%d", HostConfig.getInstance(getApplicationContext()).onlineShareHost(), sNews.getNewsId());
    }

    protected boolean isFavored() {
        // Looks up FavorManager by the string form of the news id, the same key that toggleFavor
        // uses.
        return FavorManager.getInstance(this).isFavored(String.valueOf(sNews.getNewsId()));
    }

    protected void updateFavorStatus() {
        sNews.setIsFavor(isFavored());
    }

    @Override
    public void onOperationFavorReturn(String id, boolean isFavored) {

        // bIsFavor is the state after the toggle and isFavored is the callback flag. Favored with
        // the flag set gives "add ok", favored without it gives "add failed", unfavored with the
        // flag set gives "remove ok", and otherwise "remove failed".
        boolean bIsFavor = isFavored();
        showToast(getString(bIsFavor ? (isFavored ? AppResources.string.favor_add_ok : AppResources.string.favor_add_failed)
                : (isFavored ? AppResources.string.favor_remove_ok : AppResources.string.favor_remove_failed)));

        updateFavorStatus();
        // The count changes only when the flag is true: for example 5 becomes 6 if now favored, or
        // 4 if not. An unfavor also sets result -2 for the caller.
        int favorNum = sNews.getFavorNum();
        if (isFavored) {
            sNews.setFavorNum(bIsFavor ? ++favorNum : --favorNum);

            if (!bIsFavor) {
                setResult(-2);
            }
        }

        mComponent.setTextRightBtn2Enable(true);
        // Shows the local favorNum, which was incremented or decremented in place above.
        mComponent.setTextRightBtn2(String.valueOf(favorNum),
                bIsFavor ? AppResources.ResDrawable.icon_favor_green : AppResources.ResDrawable.icon_unfavored_green);
        EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("FavoriteNews", "focus_cancel", bIsFavor ? "关注" : "取消");
    }

    @BroadcastResponder(action = "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER")
    protected void onShareSuccess(Context context, Intent intent) {
        if (sNews != null) {
            // Adds one share locally, updates the button, then sends ShareNewsOperation for this
            // news id.
            sNews.setShareNum(sNews.getShareNum() + 1);
            mComponent.setTextRightBtn(String.valueOf(sNews.getShareNum()),
                    AppResources.ResDrawable.icon_share_news);
            getScheduler().sendOperation(new ShareNewsOperation(sNews.getNewsId(), null));
        }

        // This share record is sent even when there is no news item.
        ShareRecordOperation op = new ShareRecordOperation("news", null);
        getScheduler().sendOperation(op);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the comment editor (request 1584) that return RESULT_OK are handled.
        if (requestCode == 1584 && resultCode == Activity.RESULT_OK) {
            NewsCommentResult newsCommentResult = (NewsCommentResult) data.getExtras().getSerializable(CommonCommentActivity.COMMENT_SUCCESS_RESULT);
            // Builds a javascript: URL that calls insert_comment_body with the new comment id, the
            // URL-encoded content and masked IP in quotes, the news id and the parent comment id.
            // For example, the content "hi there" becomes 'hi+there'. Loading the URL runs the
            // function in the page.
            String jsParams = String.format(Locale.getDefault(),
                    "javascript:insert_comment_body(%d, '%s', '%s', %d, %d);",
                    newsCommentResult.getNewCommentId(),
                    URLEncoder.encode(data.getExtras().getString(COMMENT_SUCCESS_CONTENT)),
                    URLEncoder.encode(newsCommentResult.getMaskIp()),
                    newsCommentResult.getNewsId(),
                    newsCommentResult.getCommentId());
            mWebViewFragment.getWebView().loadUrl(jsParams);
        }

        // The superclass is called for every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

}

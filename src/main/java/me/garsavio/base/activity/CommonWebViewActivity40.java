/*
 * Hosts a web page inside CommonWebViewFragment and adapts it to the native app. Intent arguments
 * are read first, with a launch URI able to override them in parseExtras. onContinueCreate then
 * normalises the URL, builds the share content and the JS bridge, configures the web view and
 * loads the page. While the page runs, shouldOverrideUrlLoading inspects every navigation and
 * either handles it natively or lets the web view load it. onActivityResult picks up results from
 * screens started here, such as login, payment, child web views and file choosers. The bridge
 * object is exposed only while the current URL belongs to a host that HostConfig accepts.
 */
package me.garsavio.base.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.AppResources;
import me.garsavio.base.ad.independentAd.IndependentAdFragment;
import me.garsavio.base.debug.H5DebugHelper;
import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.base.jsInject.AndroidJsBridge;
import me.garsavio.base.jsInject.ShareJs;
import me.garsavio.base.jsInject.data.BackJsData;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.cyutil.garsavio.UrlParamUtils;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.LogUtils2;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.data.LaunchData;
import me.garsavio.model.datamanager.LaunchDataManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.FileDownloadOperation;
import me.garsavio.model.network.weboperations.GetOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.UrlIntentUtils;
import me.garsavio.widget.widget.HTML5WebView2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommonWebViewFragment.WebClientHandler so the overridden shouldOverrideUrlLoading,
 * onPageFinished and onReceivedError receive the fragment's web client events once
 * onContinueCreate calls setWebClientHandler(this).
 */
@ContentView(idStr = "activity_common_web_view_40")
@NBSInstrumented
public class CommonWebViewActivity40 extends CYSupportNetworkActivity implements CommonWebViewFragment
        .WebClientHandler, TraceFieldInterface
{

    public static final String TAG = "CommonWebViewActivity40";
    /**
     * Name under which mAndroidJs is added to the page. autoInjectNativeJs adds it only for URLs
     * that pass HostConfig.isGarsavioHost and removes it for every other URL.
     */
    public static final String JS_INTERFACE_NATIVE = "GarsavioNativeBridge";

    public final static String DOWNLOING_DIALOG = "downloading";
    /**
     * Pending file-chooser callbacks, one for each callback style. uploadFile and
     * onActivityResultAboveL deliver exactly one value and then set the field back to null, so a
     * callback is never answered twice.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    @IntentArgs(key = ARG_ZOOM_CONTROLS)
    protected boolean mZoomControls = false;
    @IntentArgs(key = ARG_CAN_GO_BACK)
    protected boolean mCanGoBack = true;
    @IntentArgs(key = ARG_ACTION_BAR_CLOSE)
    protected boolean mActionBarClose = false;
    /**
     * "z5" is also the key this class uses when it passes URLs to the login screen and to child
     * copies of itself, and the key it reads back in the request-21 result.
     */
    @IntentArgs(key = "z5")
    public String mUrl = "";
    @IntentArgs(key = "z6")
    protected String mTitle = "";
    /**
     * Defaults to true, so network images stay blocked unless the caller passes block_image=false;
     * initWebSetting applies it.
     */
    @IntentArgs(key = "block_image")
    protected boolean mBlockImage = true;
    @IntentArgs(key = "share_key")
    protected String mShareKey;

    @IntentArgs(key = ARG_AUTO_SET_TITLE)
    protected boolean isAutoSetTitle = false;
    @IntentArgs(key = ARG_SHOULD_SEND_COUNTLY_EVENT_WHEN_SHARE)
    protected boolean shouldSendCountlyEventWhenShare = false;
    @IntentArgs(key = ARG_SHARE_COUNTLY_EVNET_TAG)
    protected String shareCountlyEventTag = "";
    /**
     * When true, close() finishes this activity after shouldOverrideUrlLoading has handed a URL
     * off to a native intent.
     */
    @IntentArgs(key = "forbid_temp_page")
    protected boolean mForbidTempPage;

    // 是否显示菊花
    @IntentArgs(key = "IS_SHOW_CIRCLE_LOADING")
    protected boolean mIsShowCircleLoading;
    @IntentArgs(key = ARG_WEB_NAV_PARAM)
    protected NavParam mNavParam;
    @IntentArgs(key = ARG_POST_DATA)
    protected String mPostData;
    @ViewBinding(idStr = "fragment_webview")
    public CommonWebViewFragment mWebViewFragment;
    @IntentArgs(key = ARG_SHARE_CONTENT)
    protected ShareJs.ShareContent mShareContent;

    @IntentArgs(key = ARG_SHARE_LOCAL_FIRST)
    protected boolean mShareLocalFirst;

    protected String actionbarType = "normal";

    /**
     * Created eagerly so setBackResult and onPageFinished can read mExecJs and mDoClose without a
     * null check on the first page.
     */
    protected BackJsData mBackJsData = new BackJsData();
    // 是否显示分享按钮
    @IntentArgs(key = ARG_SHOW_SHARE_BUTTON)
    protected boolean mShowShareBtn = false;

    protected AndroidJsBridge mAndroidJs;

    @IntentArgs(key = "is_show_ad")
    protected boolean mIsShowAd;
    @ViewBinding(idStr = "common_web_ad_layout")
    protected FrameLayout mAdLayout;
    @IntentArgs(key = "ad_type")
    protected String mAdType;

    protected List<String> mJsShareCallBacks;

    /**
     * Kept so initAd adds the ad fragment at most once for the lifetime of this activity instance.
     */
    protected IndependentAdFragment mAdFragment;


    public static final String ARG_WEB_NAV_PARAM = "ARG_WEB_NAV_PARAM";

    public static final String ARG_ZOOM_CONTROLS = "ARG_ZOOM_CONTROLS";

    public static final String ARG_CAN_GO_BACK = "ARG_CAN_GO_BACK";

    public static final String ARG_ACTION_BAR_CLOSE = "ARG_ACTION_BAR_CLOSE";

    public static final String ARG_AUTO_SET_TITLE = "ARG_AUTO_SET_TITLE";

    public static final String ARG_SHOULD_SEND_COUNTLY_EVENT_WHEN_SHARE = "ARG_SHOULD_SEND_CONTLY_EVENT_WHEN_SHARE";

    public static final String ARG_SHARE_COUNTLY_EVNET_TAG = "ARG_COUNTLY_EVNET_NAME";

    // 是否优先分享本地的数据
    public static final String ARG_SHARE_LOCAL_FIRST = "ARG_SHARE_LOCAL_FIRST";

    public static final String ARG_POST_DATA = "ARG_POST_DATA";

    public static final String ARG_SHARE_CONTENT = "ARG_SHARE_CONTENT";

    public static final String ARG_SHOW_SHARE_BUTTON = "ARG_SHOW_SHARE_BUTTON";

    /**
     * In close mode the back button uses the close icon and the separate close button stays
     * hidden. Otherwise onPageFinished may show the close button later, once the web view has
     * history to go back through.
     */
    final void initBackTitile(boolean isCloseMode) {
        mActionBar.setBackImage(isCloseMode ? AppResources.IconIds.action_bar_close_normal : AppResources.IconIds.action_bar_back_normal);
        mActionBar.setBackBtnListener(new BackOrFinishClickListener(this, isCloseMode));
        mActionBar.setCloseBtnListener(new CloseClickListener(this));

        if (isCloseMode) {
            mActionBar.showCloseBtn(false);
        }
    }

    /**
     * Runs script by loading a "javascript:" URL into the current page. It does nothing when the
     * web view is missing or the script is null or empty.
     */
    public void execJsStr(String jsStr) {
        if (getWebViewFragment().getWebView() != null && !TextUtils.isEmpty(jsStr)) {
            mWebViewFragment.getWebView().loadUrl("javascript:" + jsStr);
        }
    }

    public CommonWebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // The order of the steps below matters. mUrl must be final before the share content and
        // the bridge-host check use it. The bridge must exist before initWebView registers it, and
        // the client handler must be set before the first load.
        super.onContinueCreate(savedInstanceState);

        setTitle(mTitle);
        mWebViewFragment.setIsShowCircleLoading(mIsShowCircleLoading);

        initBackTitile(mActionBarClose);

        // buildWapUrl lets subclasses supply the URL. preprocessUrl then adds the host and the
        // tracking parameters, so the share content below sees the final address.
        mUrl = preprocessUrl(buildWapUrl());

        // Share content passed in the intent turns the share button on. Without it, a default is
        // built from the title, the processed URL and the default share image.
        if (mShareContent == null) {
            mShareContent = new ShareJs.ShareContent();
            mShareContent.init(mTitle, mUrl, getString(AppResources.StringIds.default_app_share_image));
        } else {
            mShowShareBtn = true;
        }


        // Must come before initWebView, because autoInjectNativeJs registers mAndroidJs with the
        // web view. Creating the bridge later would register a null object.
        mAndroidJs = new AndroidJsBridge(this,mWebViewFragment.getWebView());
        mAndroidJs.getShareJs().setListener(getShareJsListener());
        mAndroidJs.setOnAndroidJs(getOnAndroidJs());
        mWebViewFragment.setWebClientHandler(this);

        initWebView();

        // With no post data the fragment loads the URL normally. With post data the web view
        // issues a POST, and the body is encoded with the platform's default charset.
        if (TextUtils.isEmpty(mPostData)) {
            mWebViewFragment.loadUrl(mUrl);
        } else {
            mWebViewFragment.getWebView().postUrl(mUrl, mPostData.getBytes());
        }

        // The share icon is shown when there is a share key or when mShowShareBtn is set. A share
        // key also triggers a request for the server-side share info, and a NavParam adds a text
        // button that opens its URL.
        if (getCYSupportActionBar() != null) {
            getCYSupportActionBar().setNaviImgBtnWithoutBackground(AppResources.IconIds.share_icon, new ShareClickListener(this));
            getCYSupportActionBar().showNaviImgBtn(!TextUtils.isEmpty(mShareKey) || mShowShareBtn);

            if (!TextUtils.isEmpty(mShareKey)) {
                loadShareInfo();
            }
            if (mNavParam != null) {
                getCYSupportActionBar().setNaviBtn(mNavParam.mText, new OpenUrlClickListener(this));
                getCYSupportActionBar().showNaviBtn(true);
            }
        }

        initAd();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();

        // 通过scheme加载web
        Uri uri = this.getIntent().getData();
        if (uri != null && uri.getQuery() != null) {
            // A launch URI with a query overrides the intent-argument URL. When the query has no
            // "url" parameter, getQueryParameter returns null, mUrl becomes null, and
            // preprocessUrl passes it through unchanged. Only the exact value "true" for needtitle
            // turns auto titling on.
            this.mUrl = uri.getQueryParameter("url");

            if (TextUtils.equals(uri.getQueryParameter("needtitle"), "true")) {
                this.isAutoSetTitle = true;
            }
        }
    }

    private ShareJs.ShareListener getShareJsListener() {
        // When local-first sharing is requested and content is already available, the share helper
        // gets no listener. Otherwise ShareJsCallback receives its events.
        if (mShareLocalFirst && mShareContent != null) {
            return null;
        } else {
            return new ShareJsCallback(this);
        }
    }

    private void initAd() {
        // The ad is added only when the intent asks for it, names an ad type, and no ad fragment
        // has been added yet.
        if (mIsShowAd && !TextUtils.isEmpty(mAdType) && mAdFragment == null) {
            mAdFragment = IndependentAdFragment.newInstance(mAdType, true, false, false);
            CommonWebViewActivity40.this.addFragment(AppResources.IdIds.common_web_ad_layout, mAdFragment, null);
        }

    }

    protected AndroidJsBridge.AndroidJsCallback getOnAndroidJs() {
        return new JsBridgeCallback(this);
    }

    protected void setShareBtn(final boolean visible) {

        // The update is posted to the UI thread, so callers such as bridge callbacks may invoke
        // this from any thread.
        runOnUiThread(new ShowNaviButtonRunnable(this, visible));
    }

    protected void initWebView() {
        HTML5WebView2 webView = mWebViewFragment.getWebView();
        initWebSetting(webView.getSettings());
        // 注入js接口并设置监听事件。
        autoInjectNativeJs(webView, mUrl);

        webView.setWebChromeClient(new CommonWebChromeClient(this, this));
        webView.setDownloadListener(new AppDownloadListener(this));
    }

    private void autoInjectNativeJs(WebView webView, String url) {
        HostConfig hostConfig = HostConfig.getInstance(this);
        // This check is repeated on every navigation and on page finish, so the bridge follows the
        // host of the page being shown rather than the first URL only.
        if (hostConfig.isGarsavioHost(url)) {
            webView.addJavascriptInterface(mAndroidJs, JS_INTERFACE_NATIVE);
        } else {
            webView.removeJavascriptInterface(JS_INTERFACE_NATIVE);
        }
     }

    protected void initWebSetting(WebSettings settings) {
        settings.setBuiltInZoomControls(mZoomControls);
        settings.setSupportZoom(mZoomControls);

        // Fixes text scaling at 100 percent, so the system font-size setting does not resize page
        // text.
        settings.setTextZoom(100);
        // Multiple windows, app cache and the database are enabled only when zoom controls are on.
        if (mZoomControls) {
            settings.setSupportMultipleWindows(true);
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
        }
        settings.setBlockNetworkImage(mBlockImage);
    }

    /**
     * Hook for subclasses that compose the URL. Here it returns mUrl unchanged.
     */
    protected String buildWapUrl() {
        return mUrl;
    }

    // 处理URL, 不含host的url添加host;
    // 添加统计信息;
    protected String preprocessUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();

            if (url.startsWith("http://") || url.startsWith("https://")) {

            } else {
                url = HostConfig.getInstance(getApplicationContext()).onlineHost() + url;
            }

            url = this.appendDeviceInfoToUrl(url);
            LogUtils2.debug("webview url: " + url);
        }

        return url;
    }

    public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
        try {
            if (TextUtils.isEmpty(message)) {
                return false;
            }
            // The alert text is treated as a JSON share request. Plain text fails to parse and
            // returns false. JSON whose type is not "garsavio_share" also returns false. A match
            // overwrites the fields of mShareContent in place and starts a share.
            JSONObject jsonMessage = NBSJSONObjectInstrumentation.init(message);
            String type = jsonMessage.optString("type");
            if (TextUtils.isEmpty(type) || !type.equals("garsavio_share")) {
                return false;
            }
            mShareContent.mTitle = jsonMessage.optString("title");
            mShareContent.mDesc = jsonMessage.optString("content");
            mShareContent.mImgUrl = jsonMessage.optString("image");
            mShareContent.mPageUrl = jsonMessage.optString("url");
            mAndroidJs.getShareJs().share(mShareContent, null, true, true);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the script's alert is always
            // cancelled whatever this method returns.
            result.cancel();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewFragment != null) {
            // With zoom controls on, destruction is delayed by the zoom-controls timeout so the
            // built-in zoom controls can time out before the view is destroyed. Otherwise the web
            // view is destroyed immediately.
            if (this.mZoomControls) {
                long delay = ViewConfiguration.getZoomControlsTimeout();
                new Handler().postDelayed(new DestroyWebViewRunnable(this), delay);
            } else {
                mWebViewFragment.getWebView().destroy();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history when mCanGoBack allows it. Only when the history
        // is empty or going back is disabled does it set the result and leave the activity.
        if (mCanGoBack && getWebViewFragment().getWebView().canGoBack()) {
            getWebViewFragment().getWebView().goBack();
        } else {
            setBackResult();
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Sets the back result here as well, so leaving through any path that calls finish returns
        // the pending script. The keyboard is hidden first, and any error while doing so is
        // ignored so that finish still runs.
        setBackResult();
        try {
            AppUtils.hideSoftInput(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    protected void setBackResult() {
        // A result is set only when a page has queued script to run on return. Otherwise the
        // caller gets the default result. The caller reads it back under the same extra key, as
        // case 1600 below does.
        if (!TextUtils.isEmpty(mBackJsData.mExecJs)) {
            Intent backIntent = new Intent();
            backIntent.putExtra("me.garsavio.base.jsInject.data.BackJsData.KEY_BACK_EXEC_JS", mBackJsData.mExecJs);
            setResult(RESULT_OK, backIntent);
        }
    }


    @Override
    public void onStop() {
        // Each lifecycle hook reports the activity's simple class name to the instrumentation
        // agent before delegating to the superclass.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    final void setActionBar(String mActionBarType) {
        GarsavioActionBar actionbar = getCYSupportActionBar();
        if (actionbar == null) {
            return;
        }

        // Only "green" and "normal" restyle the bar. Any other value leaves it as it was, and a
        // missing action bar makes this a no-op.
        if ("green".equals(mActionBarType)) {
            actionbar.getView().setBackgroundColor(getResources().getColor(AppResources.DrawableIds.A1));
            actionbar.setBackImage(AppResources.IconIds.action_bar_back_normal_white);
            actionbar.getActionbarTitleView().setTextColor(getResources().getColor(AppResources.DrawableIds.A9));
            actionbar.setActionBarDividerShow(false);
        } else if ("normal".equals(mActionBarType)) {
            actionbar.getView().setBackgroundColor(getResources().getColor(AppResources.DrawableIds.action_bar_bg_2));
            actionbar.setBackImage(AppResources.IconIds.action_bar_back_normal);
            actionbar.getActionbarTitleView().setTextColor(getResources().getColor(AppResources.DrawableIds.A2));
            actionbar.setActionBarDividerShow(true);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In debug mode every result is offered to the H5 debug helper first. The switch below
        // still handles it afterwards.
        if (H5DebugHelper.getInstance(this).isShowDebug()) {
            H5DebugHelper.getInstance(this).onQrScanReturn(this, mWebViewFragment.getWebView(), requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Result of the login screen started by jumpToLogin. After a successful login it loads
            // the returned "z5" URL, resolved through HostConfig.getUrl. With no returned URL it
            // reloads mUrl. If the user is still logged out, nothing is loaded.
            case 21: {
                UserAccount user = UserAccount.getUser(getApplicationContext());
                if (user.isLoggedIn()) {
                    String nextUrl = "";
                    if (data != null) {
                        nextUrl = data.getStringExtra("z5");
                    }
                    if (TextUtils.isEmpty(nextUrl)) {
                        nextUrl = mUrl;
                    } else {
                        nextUrl = HostConfig.getInstance(getApplicationContext()).getUrl(nextUrl, true);
                    }
                    getWebViewFragment().showLoading(true);
                    getWebViewFragment().loadUrl(nextUrl);
                }
                break;
            }
            // Result of the payment screen started by processCommonPayRequest. The page navigates
            // to the returned return_url.
            case 1573: {
                if (data != null) {
                    getWebViewFragment().loadUrl(data.getStringExtra("return_url"));
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
            break;
            // Result of a child web view opened for an #OPEN_NEW_WIN link. The script that the
            // child returned through setBackResult runs in this page.
            case 1600: {
                if (data != null) {
                    execJsStr(data.getStringExtra("me.garsavio.base.jsInject.data.BackJsData.KEY_BACK_EXEC_JS"));
                }
            }
            break;

            case 1808: {
                getWebViewFragment().loadUrl(mUrl);
            }
            break;
            // File-chooser result. uploadFile hands it to whichever pending callback exists.
            case 1825: {
                uploadFile(resultCode, data);
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void uploadFile(int resultCode, Intent data) {
        // Returns early when no chooser is pending. A cancelled or empty result becomes null, so
        // the page's callback still receives a value.
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return;
        }
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(resultCode, data);
        } else if (mUploadMessage != null) {
            if (result != null) {
                String filePath = StorageUtils.getPath(this, result);
                if (!TextUtils.isEmpty(filePath)) {
                    result = Uri.fromFile(new File(filePath));
                }
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int resultCode, Intent data) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        // results stays null on cancel. A clip with several items gives one URI per item, but when
        // the intent also carries a data string, that single URI replaces the clip list.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    protected String appendDeviceInfoToUrl(@NonNull String url) {
        HostConfig hostHelper = HostConfig.getInstance(this);
        if (hostHelper.isGarsavioHost(url)) {
            StringBuilder newUrl;
            if(url.contains("#")) {
                newUrl = new StringBuilder(url.substring(0, url.indexOf("#")));
            } else {
                newUrl = new StringBuilder(url);
            }

            newUrl.append(url.contains("?") ? "&" : "?");
            newUrl.append(HostConfig.getInstance(getApplicationContext()).getStatInfo());

            if(url.contains("#")) {
                newUrl.append(url.substring(url.indexOf("#")));
            }
            url = newUrl.toString();
        }
        return url;

    }

    protected void viewImage(String url) {
        // Shows a progress dialog tagged DOWNLOING_DIALOG, then downloads the image to a local
        // file named from its URL. DownloadImageCallback receives the file and the URL.
        showDialog("正在下载图片", DOWNLOING_DIALOG);
        File oddFile = StorageUtils.getImageFile(HostConfig.getLocalMediaFileName(url));
        NetworkOperation.OperationListener listener = new DownloadImageCallback(this, oddFile, url);
        getScheduler().sendOperation(new FileDownloadOperation(url, oddFile.getPath(), 0, listener));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean bProcess = false;

        // Returning true below stops the web view from loading the URL. Returning false lets it
        // load. The branches are tested in order and the first match wins.
        autoInjectNativeJs(view, url);

        Matcher m;
        Intent intent;

        // A marker URL the page can load to signal that its DOM is ready. It only hides the
        // loading indicator.
        m = Pattern.compile("garsavio://DOMContentLoaded").matcher(url);
        if (m.find()) {
            mWebViewFragment.showLoading(false);
            bProcess = true;
        } else if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            bProcess = true;
        } else if (url.endsWith(".mp4")) {
            AppForegroundChecker.openVideo(this, url);
            bProcess = true;
        } else if (Pattern.compile("/api/news/share").matcher(url).find()) {
            // JS文章分享
            mAndroidJs.getShareJs().share(mShareContent, mJsShareCallBacks, true, true);
            bProcess = true;
        } else if (Pattern.compile("/media/image").matcher(url).find()) {
            // 文章查看大图
            viewImage(url);
            bProcess = true;
        } else if (analyzeSearchResultUrl(url)) {
            bProcess = true;
        } else if (url.contains("doctor/cancel_follow")
                || url.contains("doctor/follow")) {
            // 关注满意需要加Toast
            processFollowClick(url);
            bProcess = true;

        } else if (url.contains("webapp/capture/share")) {
            // 拍拍分享
            processShareCaptureUrl(url);
            bProcess = true;
        } else if (jumpToLogin(url)) {
            // 跳转到登录
            bProcess = true;
        } else if (openUrlInAnotherWebView(url)) {
            // 打开另外一个webview
            bProcess = true;
        } else if (url.contains("/weixin/pay")) {
            bProcess = true;
            processCommonPayRequest(url);
        } else if (url.startsWith("weixin://")) {
            try {
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                bProcess = true;
            } catch (Exception e) {
                e.printStackTrace();
                bProcess = false;
            }
        } else {
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // 支付宝支付, 仅当前页面host在支付白名单中时打开

                String validHost = Uri.parse(mUrl).getHost();
                LaunchData launchData = LaunchDataManager.getInstance().getLocalData();
                if (launchData != null) {
                    ArrayList<String> validHostList = launchData.getValidPayHostList();
                    if (validHostList != null && validHostList.contains(validHost)) {
                        try {
                            Intent aliIntent = new Intent(
                                    "android.intent.action.VIEW", Uri.parse(url));
                            startActivity(aliIntent);
                            return true;
                        } catch (Exception e) {
                            // 打开失败时继续按普通链接处理
                        }
                    }
                }
            }
            // These three doctor routes return only when a doctor id is present. Without one the
            // URL continues to the remaining checks.
            if (Pattern.compile("/webapp/doctor/graph").matcher(url).find()) {
                // 医生 优质图文
                Uri uri = Uri.parse(url);
                String doctorId = getDoctorId(uri);
                if (!TextUtils.isEmpty(doctorId)) {
                    NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                            "arg_service_type", "graph",
                            "f4", doctorId,
                            "z4", true);

                    return true;
                }
            }
            if (Pattern.compile("/webapp/thank_doctor").matcher(url).find()) {
                // 感谢医生
                Uri uri = Uri.parse(url);
                String doctorId = getDoctorId(uri);
                if (!TextUtils.isEmpty(doctorId)) {
                    NV.o(this, "me.garsavio.GarsavioIntent.ACTION_THANK_DOCTOR",
                            "f4", doctorId,
                            "thank_doc_is_pay", true);

                    return true;
                }
            }
            if (Pattern.compile("/webapp/doctor/buy_graph").matcher(url).find()) {
                // 购买医生图文服务
                Uri uri = Uri.parse(url);
                String doctorId = getDoctorId(uri);
                if (!TextUtils.isEmpty(doctorId)) {
                    NV.o(this,
                            "me.garsavio.GarsavioIntent.ACTION_DOCTOR_BUY_SERVICE",
                            "f4", doctorId,
                            "arg_service_type", "graph");
                    return true;
                }
            }
            if (Pattern.compile("/webapp/live_show").matcher(url).find()) {
                // 直播间
                useUrlScheme(url);
                // 从直播付费引导页跳转时关闭当前页
                if (mUrl != null && mUrl.contains("get_room_pay_guide")) {
                    finish();
                }
                bProcess = true;
            } else if (Pattern.compile("webapp/subdoc/to_selector_doctor").matcher(url).find()) {
                // 选择家庭医生跳转到个人分类列表
                Uri uri = Uri.parse(url);
                String verticalType = uri.getQueryParameter("vertical_type");
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_PERSONAL_DOC_LIST",
                        "vertical_type", verticalType, "d5", getTitle());
                bProcess = true;
            } else if (Pattern.compile("/ask/clinic/fast_phone_order/pay_success/page/").matcher(url).find()) {
                // 支付完成跳转到我的服务
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
                bProcess = true;
            } else {
                // UrlIntentUtils decides whether the URL maps to a native intent. URLs that
                // isResponseUrl marks are started for a result with the returned code. After a
                // successful start, close() finishes this page only if mForbidTempPage is set. If
                // the start throws, the URL is left to the web view.
                intent = UrlIntentUtils.getIntentFromURL(this, url);
                if (intent != null) {
                    bProcess = false;
                    try {
                        Integer requestCode = UrlIntentUtils.isResponseUrl(url);
                        if (requestCode != null) {
                            startActivityForResult(intent, requestCode);
                        } else {
                            startActivity(intent);
                        }
                        close();
                        bProcess = true;
                    } catch (Exception e) {
                        // 无法打开时交给WebView处理
                    }
                } else if (url.startsWith("garsavio://")) {
                    useUrlScheme(url);
                    bProcess = true;
                } else if (url.contains("#OPEN_NEW_WIN")) {
                    NV.or(this, 1600,
                            CommonWebViewActivity40.class,
                            "z5", url.replace("#OPEN_NEW_WIN", ""),
                            "ARG_AUTO_SET_TITLE", true);
                    bProcess = true;
                }
            }
        }

        // Remains false for ordinary http(s) pages, so the web view loads them itself.
        return bProcess;
    }

    private String getDoctorId(Uri uri) {
        // Accepts either "doctor_id" or "doc_id". "doctor_id" wins when both are present, and null
        // is returned when neither is present.
        String doctorId = uri.getQueryParameter("doctor_id");
        if (TextUtils.isEmpty(doctorId)) {
            doctorId = uri.getQueryParameter("doc_id");
        }
        return doctorId;
    }

    private boolean analyzeSearchResultUrl(String url) {
        // Returns true for any recognised search_result path, even when the handler fails to find
        // the parameters it expects, so such URLs never load in the web view.
        boolean isProcessed = true;
        if (url.contains("search_result/clinic_card/")) {
            processSearchResultClinicCard(url);
            EventLogger.getInstance(this).addEvent("SearchResultDepartmentClick");
        } else if (url.contains("search_result/problem_item/")) {
            EventLogger.getInstance(this).addEvent("SearchResultQAClick");
            processSearchResultProblemItem(url);
        } else if (url.contains("search_result/problem_more/")) {
            processSearchResultProblemMore(url);
            EventLogger.getInstance(this).addEvent("SearchResultQAClick");
        } else if (url.contains("search_result/news_more/")) {
            processSearchResultNewsMore(url);
            EventLogger.getInstance(this).addEvent("SearchResultScienceInfoClick");
        } else if (url.contains("search_result/doctor_info/")) {
            processSearchResultDocInfo(url);
            EventLogger.getInstance(this).addEvent("SearchResultDoctorClick");
        }else if (url.contains("search_result/doctor_more/")) {
            processSearchResultDocMore(url);
            EventLogger.getInstance(this).addEvent("SearchResultDoctorClick");
        } else if (url.contains("search_result/doctor_ask/")) {
            processSearchResultDocAsk(url);
            EventLogger.getInstance(this).addEvent("SearchResultDoctorClick");
        }else if (url.contains("search_result/treat_drug/")) {
            processSearchResultTreatDrug(url);
        } else if (url.contains("search_result/treat_check/")) {
            EventLogger.getInstance(this).addEvent("CHECKUP_DETAIL");
            processSearchResultTreatCheck(url);
        } else if (url.contains("search_result/quick_ask/")) {
            processSearchResultQuickAsk(url);
            EventLogger.getInstance(this).addEvent("SearchResultQuestionButtonClick");
        } else if (url.contains("search_result/main_page/")) {
            processSearchResultMainPage(url);
        } else {
            isProcessed = false;
        }
        return isProcessed;
    }

    private void processSearchResultClinicCard(String url) {
        Uri uri = Uri.parse(url);
        // "tab" must be present and numeric. Integer.valueOf throws NumberFormatException for a
        // missing or non-numeric value.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_CLINIC",
                "Args.ARG_CLINIC_ID", uri.getQueryParameter("id"),
                "Args.ARG_CLINIC_TITLE", uri.getQueryParameter("name"),
                "Args.ARG_CLINIC_TAB", Integer.valueOf(uri.getQueryParameter("tab")));
    }

    private void processSearchResultProblemItem(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_PROBLEM",
                "f1", uri.getQueryParameter("id"),
                "z1", uri.getQueryParameter("search_key"));
    }

    private void processSearchResultProblemMore(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_SIMILAR_PROBLEMS_V8",
                "z7", uri.getQueryParameter("search_key"));
    }

    private void processSearchResultNewsMore(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MORE_NEWS_LIST",
                "z7", uri.getQueryParameter("search_key"));
    }

    private void processSearchResultDocInfo(String url) {
        Uri uri = Uri.parse(url);
        NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                "f4", uri.getQueryParameter("id"),
                "f5", uri.getQueryParameter("name"),
                "k1", "大搜列表"
        );
    }

    private void processSearchResultDocAsk(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME",
                "arg_service_type", "graph",
                "f4", uri.getQueryParameter("id"),
                "z4", true);
    }

    private void processSearchResultDocMore(String url) {
        Uri uri = Uri.parse(url);
        NV.of(this, Intent.FLAG_ACTIVITY_CLEAR_TOP, "me.garsavio.GarsavioIntent.ACTION_FIND_DOCTOR_LIST",
                "z7", uri.getQueryParameter("search_key"));
    }

    private void processSearchResultTreatDrug(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LEVEL_2_SEARCH_RESULT",
                "z0", uri.getQueryParameter("id"),
                "z7", uri.getQueryParameter("search_key"),
                "z4", uri.getQueryParameter("type"),
                "z1", uri.getQueryParameter("name"));
    }

    private void processSearchResultTreatCheck(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_CHECK_UP_DETAIL",
                "z0", uri.getQueryParameter("id"),
                "z1", uri.getQueryParameter("name"));
    }

    private void processSearchResultQuickAsk(String url) {
        Uri uri = Uri.parse(url);
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_START_ASK",
                "k1", "self_check",
                "hp12", uri.getQueryParameter("content"));
    }

    private void processSearchResultMainPage(String url) {
        // The keyword is decoded and then re-encoded for the query. Example: search_key "a%20b"
        // with no from_type gives "/api/v8/home_search/?query=a%20b&is_json=0&from_type=shouye".
        String keyword = UrlParamUtils.getUrlField(url, "search_key");
        if (!TextUtils.isEmpty(keyword)) {
            keyword = URLDecoder.decode(keyword);
        }
        String searchFrom = UrlParamUtils.getUrlField(url, "from_type");

        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_SEARCH_RESULT_WEB_VIEW",
                "z7", keyword,
                "z5", "/api/v8/home_search/?query=" + Uri.encode(keyword) + "&is_json=0&from_type=" + (TextUtils.isEmpty(searchFrom)? "shouye" : searchFrom));
    }

    private void useUrlScheme(String url) {
        try {
            Uri uri = Uri.parse(url);
            uri = uri.buildUpon().scheme("garsavio").authority("launch").build();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage(getPackageName());
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void close() {
        // Called after a URL has been handed to a native screen. The page stays open unless the
        // caller set forbid_temp_page.
        if (mForbidTempPage) {
            finish();
        }
    }

    private void processCommonPayRequest(String url) {
        Uri uri = Uri.parse(url);
        String track = uri.getQueryParameter("_cytrack");
        String returnUrl = uri.getQueryParameter("return_url");
        String payOrderId = uri.getQueryParameter("pay_order_id");
        String payTitle = uri.getQueryParameter("pay_title");
        if (!TextUtils.isEmpty(track)) {
        }
        // Nothing starts without pay_order_id. return_url and pay_title are added only when
        // present, and the result comes back as request 1573.
        if (!TextUtils.isEmpty(payOrderId)) {
            Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_COMMON_PAY");
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(returnUrl)) {
                bundle.putString("return_url", returnUrl);
            }
            if (!TextUtils.isEmpty(payTitle)) {
                bundle.putString("pay_title", payTitle);
            }
            bundle.putString("order_id", payOrderId);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1573);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        autoInjectNativeJs(view, url);
        autoInjectDebugTool();
        // With auto titling on, the action bar title follows the document title of each page once
        // it finishes loading.
        if (isAutoSetTitle) {
            setTitle(view.getTitle());
        }
        // Once the page has history, a close button appears beside back. Pages that set mDoClose,
        // and activities already in close mode, never get it.
        if (mCanGoBack && getWebViewFragment().getWebView().canGoBack()
                && mBackJsData != null && !mBackJsData.mDoClose && !mActionBarClose) {
            // ActionBar show close btn only when webview canGoBack and mDoClose is false
            mActionBar.showCloseBtn(true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }


    private boolean jumpToLogin(String url) {
        // 拦截登录页链接, 跳转到登录界面
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = Uri.parse(HostConfig.getInstance(getApplicationContext()).mainHost()).getHost();

            if (uri.getHost() != null && uri.getPath() != null) {
                // Matches any host whose path contains "/accounts/login/". The "next" parameter,
                // possibly null, is passed to the login screen, and its result returns as request
                // 21.
                if (Pattern.compile("/accounts/login/").matcher(uri.getPath()).find()) {
                    String loginUrl = uri.getQueryParameter("next");
                    Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LOGIN");
                    intent.putExtra("z5", loginUrl);
                    intent.setPackage(getPackageName());
                    startActivityForResult(intent, 21);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean openUrlInAnotherWebView(String url) {
        Uri uri = Uri.parse(url);
        String type = uri.getQueryParameter("open_type");
        // Any non-empty open_type value sends the full URL, unchanged, to a separate web view
        // screen.
        if (!TextUtils.isEmpty(type)) {
            NV.o(CommonWebViewActivity40.this, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "z5", url);
            return true;
        } else {
            return false;
        }
    }

    private void processShareCaptureUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // Replaces the current share key. A new non-empty key shows the share icon and
            // refetches the share info. An empty key leaves the button as it was.
            mShareKey = uri.getQueryParameter("share_key");
            if (!TextUtils.isEmpty(mShareKey)) {
                GarsavioActionBar supportActionbar = getCYSupportActionBar();
                if (supportActionbar != null) {
                    supportActionbar.showNaviImgBtn(true);
                }
                loadShareInfo();
            }
        }
    }

    private void processFollowClick(String url) {
        // 关注医生和取消关注医生的返回
        Uri uri = Uri.parse(url);
        String result = uri.getQueryParameter("success");
        String toast;
        boolean success;
        try {
            // Only a "success" value that parses to 1 counts as success. Null or non-numeric input
            // throws NumberFormatException and is treated as failure.
            success = Integer.valueOf(result).equals(1);
        } catch (NumberFormatException e) {
            success = false;
        }
        if (success) {
            // "doctor/cancel_follow" does not contain the substring "doctor/follow", so this test
            // tells a follow from an unfollow.
            if (url.contains("doctor/follow")) {
                toast = getString(AppResources.StringIds.doctor_follow_success);
            } else {
                toast = getString(AppResources.StringIds.doctor_home_unfollow);
            }
        } else {
            // A failure while logged out opens login and shows no toast. A failure while logged in
            // shows the server's error_msg, which may be null.
            if (!UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
                return;
            }
            toast = uri.getQueryParameter("error_msg");
        }
        showToast(toast);
    }

    public boolean canGoBack() {
        // Returns false when the fragment or its web view is not available yet.
        if (mWebViewFragment != null) {
            if (mWebViewFragment.getWebView() != null) {
                return mWebViewFragment.getWebView().canGoBack();
            }
        }
        return false;
    }

    private void loadShareInfo() {
        // Sends a blocking request for the share info of mShareKey. ShareContentCallback receives
        // the result, and nothing is sent without a key.
        if (!TextUtils.isEmpty(mShareKey)) {
            ShareInfoRequest diseaseRequest = new ShareInfoRequest(mShareKey, new ShareContentCallback(this));
            getScheduler().sendBlockOperation(this, diseaseRequest, null);
        }
    }


    /**
     * GET request for the share info belonging to a share key. The response is parsed into a
     * ShareJs.ShareContent.
     */
    public static final class ShareInfoRequest extends GetOperation {

        private String mShareKey;

        public ShareInfoRequest(String shareKey, NetworkOperation.OperationListener listener) {
            super(listener);
            this.mShareKey = shareKey;
        }

        @Override
        public final String buildUrlQuery() {
            // The key is appended to the query exactly as it was stored.
            return "/api/v5/wap_share_info?share_key=" + mShareKey;
        }

        @Override
        protected final NetworkOperation.OperationResult parseResponseString(Context context, String resultStr) {
            // Missing JSON fields become empty strings through optString. Malformed JSON leaves
            // the result null instead of throwing.
            NetworkOperation.OperationResult result = null;
            try {
                ShareJs.ShareContent shareContent = new ShareJs.ShareContent();
                JSONObject json = NBSJSONObjectInstrumentation.init(resultStr);
                shareContent.mTitle = json.optString("title");
                shareContent.mDesc = json.optString("desc");
                shareContent.mImgUrl = json.optString("image");
                shareContent.mPageUrl = json.optString("url");
                result = new NetworkOperation.OperationResult<>(shareContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    private void autoInjectDebugTool() {
        // In debug mode the helper's script is injected after each page load. Any failure is shown
        // as a toast rather than interrupting the page.
        if (H5DebugHelper.getInstance(this).isShowDebug()) {
            try {
                H5DebugHelper h5DebugHelper = H5DebugHelper.getInstance(getApplicationContext());
                h5DebugHelper.injectJS(mWebViewFragment.getWebView(), h5DebugHelper.getInjectJS());
            } catch (Exception e) {
                e.printStackTrace();
                showToast(e.toString());
            }
        }

    }

    /**
     * Describes the optional text button in the action bar. mText is its label and mUrl is the
     * address OpenUrlClickListener works with.
     */
    public static class NavParam extends JSONableObject {
        /**
         * click事件; url加载 时的event
         */
        public String mEvent;
        public String mText;
        public String mUrl;

        /**
         * @param url 要打开的Web地址
         */
        public NavParam(String url, String text, String event) {
            this(url, text);
            mEvent = event;
        }

        /**
         * @param url 要打开的Web地址
         * @param text 导航按钮的显示文字
         */
        public NavParam(String url, String text) {
            // mEvent stays null when this two-argument constructor is used directly.
            mText = text;
            mUrl = url;
        }
    }

}

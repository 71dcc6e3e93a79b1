/*
 * Hosts a WebView that fills a RelativeLayout, with a loading/error overlay fragment placed in a
 * container stacked on top of it. onCreateView builds the WebView and overlay once and caches the
 * root view, so later calls return the same view and the same WebView. loadUrl merges the WAP
 * cookies for recognized hosts into the URL's host and then loads the page. When the overlay's
 * retry is tapped, onRetryClicked shows loading again and reloads the page. loadUrl and
 * setIsShowCircleLoading assume onCreateView has already run.
 */
package me.garsavio.base.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.garsavio.base.AppResources;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.app.HostConfig;
import me.garsavio.widget.widget.HTML5WebView2;

/**
 * 通用的带loading和error显示的webview. WebView默认填满父布局，Loading和Error显示在WebView上.<br/>
 * <b>WebView会同步WAP Cookie.</b>
 * @note 需要定义id： layout_webview_container, 此ID与loading fragment的容器关联.
 *
 */
public class CommonWebViewFragment extends G7Fragment implements GarsavioLoadingFragment.RetryCallback {

    /////////////////
    //  ==const==
    /////////////////
    public final static String TAG = "CommonWebViewFragment";

    /////////////////
    //  ==vars==
    /////////////////
    private WebLoadingFragment mLoadingFragment = null;
    /**
     * Created by createWebView inside onCreateView and null before then, so loadUrl must not be
     * called until the view exists.
     */
    HTML5WebView2 mWebView = null;
    WebClientHandler mWebClientHandler = null;
    /**
     * Cleared back to false by onRetryClicked before the page is reloaded.
     */
    boolean isLoadPageError = false;// 网页是否加载失败

    /**
     * Handed to the WebView in createWebView, so a subclass must replace it before onCreateView
     * runs for the change to take effect.
     */
    protected WebViewClient mWebClient = new WebClient(this);
    protected boolean mIsShowCircleLoading;


    /////////////////
    //  ==public and overriding==
    /////////////////

    /**
     * 加载网页, 加载前同步WAP Cookie.
     */
    public void loadUrl(final String url) {
        // The cookies are written before loadUrl so that the first request already carries the
        // merged values.
        syncWapCookie(url);
        mWebView.loadUrl(url);
    }

    public void setIsShowCircleLoading(boolean isShowCircleLoading) {
        mIsShowCircleLoading = isShowCircleLoading;
        // Goes through getLoadingFragment, so this works even before the overlay has been
        // attached.
        getLoadingFragment().setShowCircleLoading(mIsShowCircleLoading);
    }

    public void setWebClientHandler(WebClientHandler webClientHandler) {
        mWebClientHandler = webClientHandler;
    }

    public HTML5WebView2 getWebView() {
        return mWebView;
    }

    /**
     * Synchronized lazy creation yields one overlay instance, and that same instance is placed in
     * the container and given the retry callback.
     */
    public synchronized WebLoadingFragment getLoadingFragment() {
        if (mLoadingFragment == null) {
            mLoadingFragment = new WebLoadingFragment();
        }
        return mLoadingFragment;
    }

    public void showLoading(boolean isShow) {
        // Any exception from the show or hide transaction is printed and swallowed, so the caller
        // gets no sign of whether the overlay changed.
        try {
            if (isShow) {
                getLoadingFragment().show();
            } else {
                getLoadingFragment().hide();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ////////////////////////
    //关于WebView 的controlle
    ////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When a cached view exists, everything below is skipped, so the WebView and the page it
        // has loaded survive the view being recreated.
        View view = getCachedContentView();
        if (view != null) {
            return view;
        }
        //create view
        RelativeLayout rl = new RelativeLayout(getActivity());
        view = rl;
        rl.setBackgroundColor(getResources().getColor(AppResources.DrawableIds.activity_background));
        createWebView();
        // The WebView is added before the loading container, and a RelativeLayout draws later
        // children above earlier ones, so the overlay covers the page.
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.addView(mWebView);

        RelativeLayout loadingContainer = new RelativeLayout(getActivity());
        // The replace call below targets this id, which is why the class comment requires
        // layout_webview_container to be defined.
        loadingContainer.setId(AppResources.IdIds.layout_webview_container);
        loadingContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.addView(loadingContainer);

        // 在WebView上层放入loading fragment
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(loadingContainer.getId(), getLoadingFragment());
        // commitAllowingStateLoss lets the overlay be attached even after state has been saved;
        // the commit is asynchronous, so the overlay's views are not ready when this returns.
        ft.commitAllowingStateLoss();
        cacheContentView(view);
        // The overlay checks its callback only when it shows an error, so it does not matter that
        // the callback is set after the commit.
        getLoadingFragment().setCallback(this);
        return view;
    }


    private void createWebView() {
        mWebView = new HTML5WebView2(getActivity());
        mWebView.setWebViewClient(mWebClient);
        // The custom headers come from HostConfig for the application context.
        mWebView.setCustomHeaders(HostConfig.getInstance(getAppContext()).getCustomHeader());

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode makes a page zoom out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        // enable html5
        webSettings.setDomStorageEnabled(true);
        // update the User-Agent for g7 identify the client
        String strUA = webSettings.getUserAgentString();
        // Appends the app's token to the default agent string instead of replacing it, so pages
        // still see the normal browser agent.
        strUA += " " + HostConfig.getUserAgent();
        webSettings.setUserAgentString(strUA);
        webSettings.setAllowFileAccess(true);

        // enable mixed content mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The constant and its setter are looked up by name through reflection; if any of
                // the four reflection failures below happens, it is printed and the mixed-content
                // setting stays at its default.
                Field field = WebSettings.class.getDeclaredField("MIXED_CONTENT_COMPATIBILITY_MODE");
                Method method = webSettings.getClass().getDeclaredMethod("setMixedContentMode", int.class);
                field.setAccessible(true);
                method.setAccessible(true);
                // field.get(null) reads the value as a static field, which is then passed to the
                // setter.
                method.invoke(webSettings, field.get(null));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    //在error显示页面触发此方法
    @Override
    public void onRetryClicked() {
        if (mWebView != null) {
            // The error flag is cleared and the loading overlay is shown before reload, so the
            // page loads under a visible spinner.
            isLoadPageError = false;
            getLoadingFragment().showLoading();
            mWebView.reload();
        }
    }

    /////////////////
    //  ==private==
    /////////////////
    protected void syncWapCookie(final String url) {
        // A null or empty URL leaves the cookies untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        Context context = null;
        // If getAppContext throws NullPointerException, the global GarsavioApp context is used
        // instead.
        try {
            context = getAppContext();
        } catch (NullPointerException e) {
            context = GarsavioApp.getAppContext();
        }
        // Cookies are merged only for URLs that HostConfig recognizes.
        if (HostConfig.getInstance(context).isGarsavioHost(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String onlineCookie = cookieManager.getCookie(HostConfig.getInstance(context).onlineHost());
            String urlCookie = cookieManager.getCookie(url);
            StringBuilder strBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(urlCookie)) {
                strBuffer.append(urlCookie);
            }
            if (!TextUtils.isEmpty(onlineCookie)) {
                // Each online-host item is appended when its text does not already occur in the
                // buffer; for example, url "a=1; b=2" plus online "b=2; c=3" gives "a=1; b=2;
                // c=3". When the URL has no cookie of its own, the result starts with ";".
                String[] cookies = onlineCookie.split(";");
                for (String cookieItem : cookies) {
                    if (strBuffer.indexOf(cookieItem) < 0) {
                        strBuffer.append(";").append(cookieItem);
                    }
                }
            }
            // The merged string is stored under the bare host, not the full URL.
            cookieManager.setCookie(host, strBuffer.toString());
            CookieSyncManager csm = CookieSyncManager.getInstance();
            if (csm != null) {
                // sync pushes the cookie changes to persistent storage so that the WebView request
                // can see them.
                csm.sync();
            }			
        }
    }

    /////////////////
    //  ==life cycle==
    /////////////////
    @Override
    public void onDestroyView() {
        // The WebView is not released here because it belongs to the cached view.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView lives in the cached view, so it is released only when the fragment is destroyed.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Does nothing if the view has not been built yet.
     */
    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /////////////////
    //  ==inner==
    /////////////////

    public static interface WebClientHandler {
        public void onPageFinished(WebView view, String url);

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        public boolean shouldOverrideUrlLoading(WebView view, String url);
    }
}

/*
 * Hosts the offline clinic special list page in a web view and routes some of its links to native
 * screens. onCreate builds the start URL, then onCreateView creates the JS bridge, registers this
 * fragment as the web client handler, applies settings and loads the page. Every intercepted URL
 * and every finished page re-checks the host, so the native bridge is attached only for hosts that
 * HostConfig recognises. The login and pay screens report back through onActivityResult, which
 * then reloads the page or loads another URL.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.garsavio.base.fragment.CommonWebViewFragment;
import me.garsavio.base.jsInject.AndroidJsBridge;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.HostConfig;

public class DocSpecialListFragment extends CommonWebViewFragment implements CommonWebViewFragment.WebClientHandler {

    private AndroidJsBridge mAndroidJs = null;
    private String mUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUrl = HostConfig.getInstance(getActivity()).getUrl("/offline_clinic/special_list/", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Created before autoInjectNativeJs below; otherwise the bridge added to the web view
        // would be null.
        mAndroidJs = new AndroidJsBridge(getActivity(), getWebView());

        this.setWebClientHandler(this);

        initWebSetting(getWebView().getSettings());

        autoInjectNativeJs(getWebView(), mUrl);

        this.loadUrl(mUrl);

        return v;
    }

    private void initWebSetting(final WebSettings settings) {
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Returning true stops the web view from loading the URL itself. The bridge check runs first
     * for every URL, including ones then handled natively. Login is tested before tel: and pay
     * links, and any other URL returns false and loads normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        autoInjectNativeJs(view, url);

        if (jumpToLogin(url)) {
            return true;
        } else if (url.startsWith("tel:")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        } else if (url.contains("/weixin/pay")) {
            this.processCommonPayRequest(url);
            return true;
        }

        return false;
    }

    /**
     * find matches "/accounts/login/" anywhere in the path, and a URL that parses without a host
     * never matches. The next query value, or null if it is absent, goes in the "z5" extra, and
     * the result returns with request code 21.
     */
    private boolean jumpToLogin(final String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getHost() != null && uri.getPath() != null) {
                Pattern reg = Pattern.compile("/accounts/login/");
                Matcher matcher = reg.matcher(uri.getPath());

                if (matcher.find()) {
                    String nextUrl = uri.getQueryParameter("next");
                    Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_LOGIN");
                    intent.putExtra("z5", nextUrl);
                    startActivityForResult(intent, 21);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Launches the pay activity only when pay_order_id is non-empty; otherwise the link is
     * dropped, because shouldOverrideUrlLoading has already returned true. return_url is passed on
     * only if present, and the result returns with request code 1573.
     */
    private void processCommonPayRequest(String url) {
        Uri uri = Uri.parse(url);
        String cyTrack = uri.getQueryParameter("_cytrack");
        String returnUrl = uri.getQueryParameter("return_url");
        String payOrderId = uri.getQueryParameter("pay_order_id");

        TextUtils.isEmpty(cyTrack);

        if (!TextUtils.isEmpty(payOrderId)) {
            Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_COMMON_PAY");
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(returnUrl)) {
                args.putString("return_url", returnUrl);
            }

            args.putString("order_id", payOrderId);
            intent.putExtras(args);
            startActivityForResult(intent, 1573);
        }
    }

    private void autoInjectNativeJs(final WebView webView, final String url) {
        HostConfig config = HostConfig.getInstance(getActivity());
        if (config.isGarsavioHost(url)) {
            webView.addJavascriptInterface(mAndroidJs, "GarsavioNativeBridge");
        } else {
            webView.removeJavascriptInterface("GarsavioNativeBridge");
        }
    }

    /**
     * Code 21 reloads the current page only if the user is now logged in. Code 1573 loads the pay
     * result's return_url, but only when result data came back. Other codes go to the superclass.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 21) {
            if (UserAccount.getUser(getActivity().getApplicationContext()).isLoggedIn()) {
                this.showLoading(true);
                this.loadUrl(this.getWebView().getUrl());
            }
        } else if (requestCode == 1573 && data != null) {
            final String returnUrl = data.getStringExtra("return_url");
            loadUrl(returnUrl);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        autoInjectNativeJs(webView, url);
    }

    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {

    }

    /**
     * Rebuilds the same URL as onCreate instead of reading mUrl.
     */
    public void loadHomePage() {
        loadUrl(HostConfig.getInstance(getActivity()).getUrl("/offline_clinic/special_list/", true));
    }

    public void goBack() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Returns false while no web view exists.
     */
    public boolean canGoBack() {
        WebView webView = getWebView();
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }
}

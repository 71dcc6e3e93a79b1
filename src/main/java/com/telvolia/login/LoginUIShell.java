package com.telvolia.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Web login page shown in a WebView. The page is loaded from the "loginURL" extra and reports the
 * login through JavaScript (window.LoginJsInterface.JsCall("LoginInfo", result, …)); the result
 * goes to LoginCallbackHolder.loginListener and the shell closes. Leaving the page (back on its
 * first page) tells the listener onCancel.
 */
public final class LoginUIShell extends Activity
{

    /** Name the page reaches the login bridge by. */
    public static final String JS_INTERFACE_NAME = "LoginJsInterface";
    public static final String EXTRA_LOGIN_URL = "loginURL";

    WebView webView;
    WebView popupWebView;
    LoginWebViewClient webViewClient;
    LoginChromeClient chromeClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        String loginUrl = getIntent().getStringExtra(EXTRA_LOGIN_URL);
        // Without a login address the listener hears onCancel and the shell closes before any
        // WebView is made.
        if (TextUtils.isEmpty(loginUrl))
        {
            cancel();
            return;
        }
        webView = new WebView(this);
        webViewClient = new LoginWebViewClient(this);
        chromeClient = new LoginChromeClient(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows on, windows the page opens go to the WebChromeClient, here
        // LoginChromeClient.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // Added before loadUrl so the first page can already reach the bridge.
        webView.addJavascriptInterface(new LoginJsInterface(this, new ShellResultCallback(this)), JS_INTERFACE_NAME);
        setContentView(webView);
        webView.loadUrl(loginUrl);
    }

    @Override
    public void onBackPressed()
    {
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            // Back on the first page counts as leaving the login without a result.
            cancel();
        }
    }

    // The listener hears of a login left without a result, then the shell closes.
    private void cancel()
    {
        // The listener is read when cancel runs; with none set the shell only closes.
        LoginListener listener = LoginCallbackHolder.loginListener;
        if (listener != null)
        {
            listener.onCancel();
        }
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // webView is null when onCreate ended early for lack of a login address.
        if (webView != null)
        {
            webView.destroy();
        }
        super.onDestroy();
    }
}

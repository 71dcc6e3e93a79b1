package com.telvolia.login;

import android.app.AlertDialog;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LoginChromeClient extends WebChromeClient
{

    final LoginUIShell shell;

    LoginChromeClient(LoginUIShell loginuishell)
    {
        shell = loginuishell;
    }

    // Hosts a window opened by the page in a new child WebView.
    public final boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message)
    {
        shell.popupWebView = new WebView(webview.getContext());
        webview.addView(shell.popupWebView);
        shell.popupWebView.getSettings().setJavaScriptEnabled(true);
        shell.popupWebView.setWebViewClient(shell.webViewClient);
        shell.popupWebView.setWebChromeClient(shell.chromeClient);
        ((android.webkit.WebView.WebViewTransport)message.obj).setWebView(shell.popupWebView);
        message.sendToTarget();
        return true;
    }

    public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
        (new android.app.AlertDialog.Builder(webview.getContext())).setMessage(s1).setPositiveButton(0x104000a, new JsResultConfirmListener(this, jsresult)).setCancelable(false).create().show();
        return true;
    }

    public final boolean onJsConfirm(WebView webview, String s, String s1, JsResult jsresult)
    {
        return super.onJsConfirm(webview, s, s1, jsresult);
    }

    public final boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult jspromptresult)
    {
        return super.onJsPrompt(webview, s, s1, s2, jspromptresult);
    }

    public final void onProgressChanged(WebView webview, int i)
    {
    }
}

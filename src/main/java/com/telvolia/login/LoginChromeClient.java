/*
 * Chrome client for the login shell's WebView. It opens windows requested by the page in a child
 * WebView stored on the shell and shows JavaScript alerts as native dialogs. Confirm and prompt
 * dialogs get the default handling, and progress updates are ignored. The child view reuses the
 * shell's clients, so popups follow the same navigation rules.
 */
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

    LoginChromeClient(LoginUIShell shell)
    {
        this.shell = shell;
    }

    // Hosts a window opened by the page in a new child WebView.
    public final boolean onCreateWindow(WebView webview, boolean isDialog, boolean isUserGesture, Message message)
    {
        // This replaces any earlier popup reference stored on the shell.
        shell.popupWebView = new WebView(webview.getContext());
        webview.addView(shell.popupWebView);
        shell.popupWebView.getSettings().setJavaScriptEnabled(true);
        shell.popupWebView.setWebViewClient(shell.webViewClient);
        shell.popupWebView.setWebChromeClient(shell.chromeClient);
        ((android.webkit.WebView.WebViewTransport)message.obj).setWebView(shell.popupWebView);
        // The page's new window loads into the child view only after it is handed back through the
        // transport and the message is sent.
        message.sendToTarget();
        return true;
    }

    public final boolean onJsAlert(WebView webview, String url, String message, JsResult result)
    {
        (new android.app.AlertDialog.Builder(webview.getContext())).setMessage(message).setPositiveButton(android.R.string.ok, new JsResultConfirmListener(this, result)).setCancelable(false).create().show();
        return true;
    }

    public final boolean onJsConfirm(WebView webview, String url, String message, JsResult result)
    {
        return super.onJsConfirm(webview, url, message, result);
    }

    public final boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult result)
    {
        return super.onJsPrompt(webview, url, message, defaultValue, result);
    }

    public final void onProgressChanged(WebView webview, int newProgress)
    {
    }
}

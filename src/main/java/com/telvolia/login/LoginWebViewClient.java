package com.telvolia.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoginWebViewClient extends WebViewClient
{

    final LoginUIShell shell;

    LoginWebViewClient(LoginUIShell loginuishell)
    {
        shell = loginuishell;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    // tel: links open the dialer; every other URL is loaded in this WebView.
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Because true is returned for every URL, no link leaves this WebView for an outside app
        // other than the dialer.
        if (s.startsWith("tel:"))
        {
            try
            {
                // The DIAL action only opens the dialer with the number filled in; it places no
                // call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(s));
                webview.getContext().startActivity(intent);
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                // No dialer available.
            }
        } else
        {
            webview.loadUrl(s);
        }
        return true;
    }
}

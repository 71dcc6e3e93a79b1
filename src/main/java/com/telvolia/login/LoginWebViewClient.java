/*
 * Navigation client shared by the shell's main and popup WebViews. It takes over every URL load:
 * tel: links go to the dialer and all other URLs are loaded by this client itself. Page start and
 * finish events are passed through unchanged.
 */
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

    LoginWebViewClient(LoginUIShell shell)
    {
        this.shell = shell;
    }

    public final void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
    }

    public final void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
        super.onPageStarted(webview, url, bitmap);
    }

    // tel: links open the dialer; every other URL is loaded in this WebView.
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (url.startsWith("tel:"))
        {
            try
            {
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(url));
                webview.getContext().startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                // No dialer available.
            }
        } else
        {
            webview.loadUrl(url);
        }
        // Both branches return true, so the WebView never carries out the original navigation
        // itself.
        return true;
    }
}

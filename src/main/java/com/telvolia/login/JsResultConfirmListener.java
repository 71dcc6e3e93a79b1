/*
 * Click listener for a native dialog button that confirms a pending JavaScript dialog result, so
 * the page's script can continue.
 */
package com.telvolia.login;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginChromeClient chromeClient;
    private final JsResult result;

    JsResultConfirmListener(LoginChromeClient chromeClient, JsResult result)
    {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The pressed button is ignored, so any click confirms.
        result.confirm();
    }
}

/*
 * Object exposed to page JavaScript. A call with the "LoginInfo" action passes its payload to the
 * ResultCallback supplied at construction.
 */
package com.telvolia.login;

import android.content.Context;
import android.webkit.JavascriptInterface;

public final class LoginJsInterface
{

    public static final int CONTEXT_RETURNGETPHOTO = 2;
    public static final int CONTEXT_RETURNLOCALLOGIN = 100;
    public static final int CONTEXT_RETURNLOCATION = 300;
    public static final int CONTEXT_RETURNSCANCODE = 500;
    public static final int CONTEXT_RETURNTAKEPHOTO = 1;
    public static final int CONTEXT_RETURNWEBLOGIN = 200;
    private ResultCallback callback;

    public LoginJsInterface(Context context, ResultCallback callback)
    {
        this.callback = callback;
    }

    // Only the "LoginInfo" action is handled; its payload is passed to the callback.
    @JavascriptInterface
    public final void JsCall(String action, String payload, String s2, String s3)
    {
        // A null action throws NullPointerException here, because equals is called on it; s2 and
        // s3 are never read.
        if (action.equals("LoginInfo"))
        {
            // WebView calls this on its own background thread, not on the UI thread.
            callback.onResult(payload);
        }
    }
}

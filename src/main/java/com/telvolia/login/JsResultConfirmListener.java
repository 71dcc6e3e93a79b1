package com.telvolia.login;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LoginChromeClient chromeClient;
    private final JsResult result;

    JsResultConfirmListener(LoginChromeClient loginchromeclient, JsResult jsresult)
    {
        chromeClient = loginchromeclient;
        result = jsresult;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }
}

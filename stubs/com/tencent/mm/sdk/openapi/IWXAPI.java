/*
 * Stand-in for the WeChat SDK's IWXAPI: the handle through which the app talks to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it could not be handed over. */
    boolean sendReq(BaseReq req);

    /** Reads an answer WeChat sent in intent and hands it to handler; false when there is none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

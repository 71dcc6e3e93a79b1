/*
 * Stand-in for the Weibo SDK's SsoHandler, which signs in through the Weibo app. There is no
 * Weibo app (nor its web sign-in) here, so authorize reports at once that Weibo is not installed;
 * no sign-in happens.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity mActivity;
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mActivity = activity;
        mAuthInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not installed"));
    }
}

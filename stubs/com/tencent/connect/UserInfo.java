/*
 * Stand-in for the QQ SDK's profile request (com.tencent.connect.UserInfo): with no QQ service to
 * ask, the listener is told the request failed.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (mToken == null || !mToken.isSessionValid()) {
            listener.onError(new UiError(-1, "not signed in to QQ", null));
        } else {
            listener.onError(new UiError(-2, "QQ service unavailable", null));
        }
    }
}

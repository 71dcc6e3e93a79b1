/*
 * Bridges QQHelper's sign-in outcome to the app's own login. On success it rewrites the shared
 * account with credentials from the QQ identity and hands it to CYAuth.login with the value 2.
 * Failure and cancellation each report a failed AuthTaskResult with a fixed message instead.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.qqhelper.QQHelper;

final class QqLoginListener implements QQHelper.QQLoginListener {

    final BaseModel account;
    final ThirdPartyAuthCallback callback;
    final FragmentActivity activity;
    final String loginSource;

    QqLoginListener(BaseModel account, ThirdPartyAuthCallback callback, FragmentActivity activity,
            String loginSource) {
        this.account = account;
        this.callback = callback;
        this.activity = activity;
        this.loginSource = loginSource;
    }

    @Override
    public final void onQQLoginReturn(String openId, String accessToken) {

        // 跟后台沟通的参数
        String parsedUserName = "@qq@" + openId;
        // Example: openId abc and token xyz give username @qq@abc and password OAuth2.0@@xyz.
        String parsedPassword = "OAuth2.0@@" + accessToken;
        account.setUsername(parsedUserName);
        account.setPassword(parsedPassword);

        // 到服务器登陆
        callback.onLoginGarsavioStart();
        // onLoginGarsavioStart runs before the server login. Failure and cancel skip both calls.
        CYAuth.login(this.activity, this.account, this.loginSource, true, 2, callback);
    }

    @Override
    public final void onQQLoginFailed(String message) {
        // The one-string constructor leaves the status at -1, so isStatusOK is false and
        // getErrorMsg returns this fixed text; the helper's message is not passed on.
        AuthTaskResult result = new AuthTaskResult("QQ登录失败，请重试");
        callback.onAuthTaskReturn(result);
    }

    @Override
    public final void onQQLoginCancelled() {
        AuthTaskResult result = new AuthTaskResult("QQ登录取消");
        callback.onAuthTaskReturn(result);
    }
}

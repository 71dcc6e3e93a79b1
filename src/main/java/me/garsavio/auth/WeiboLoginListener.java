/*
 * Converts a WeiboHelper sign-in into a server login, storing the returned nickname and building
 * credentials from the uid and access token before calling CYAuth.login with the value 1. A failed
 * sign-in reports a failed AuthTaskResult with a fixed retry message.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.weibohelper.WeiboHelper;

final class WeiboLoginListener implements WeiboHelper.OnWeiboLoginListener {

    final BaseModel account;
    final ThirdPartyAuthCallback callback;
    final FragmentActivity activity;
    final String loginSource;

    WeiboLoginListener(BaseModel account, ThirdPartyAuthCallback callback, FragmentActivity activity, String loginSource) {
        this.account = account;
        this.callback = callback;
        this.activity = activity;
        this.loginSource = loginSource;
    }


    @Override
    public final void onWeiboLoginReturn(String uid, String accessToken, String username) {

        account.setNickname(username);

        // 跟后台交互的
        account.setUsername("@sina@" + uid);
        // Example: uid 7 and token t give username @sina@7 and password OAuth2.0@@t; the start
        // notice then comes before the login.
        account.setPassword("OAuth2.0@@" + accessToken);
        callback.onLoginGarsavioStart();
        CYAuth.login(this.activity, this.account, this.loginSource, true, 1, this.callback);
    }

    @Override
    public final void onWeiboLoginFailed() {
        AuthTaskResult result = new AuthTaskResult("微博登录失败，请重试");
        callback.onAuthTaskReturn(result);
    }
}

/*
 * Handler that receives the user id from the sign-in step on the given looper and turns it into a
 * server login. A message with what 0 and a String payload counts as success; any other message
 * reports a failed AuthTaskResult with a fixed retry text.
 */
package me.garsavio.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

final class MeizuLoginListener extends Handler {

    final BaseModel account;
    final ThirdPartyAuthCallback callback;
    final FragmentActivity activity;
    final String loginSource;

    MeizuLoginListener(Looper looper, BaseModel account, ThirdPartyAuthCallback callback, FragmentActivity activity, String loginSource) {
        super(looper);
        this.account = account;
        this.callback = callback;
        this.activity = activity;
        this.loginSource = loginSource;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0 && msg.obj != null && msg.obj instanceof String) {
            String userid = (String) msg.obj;

            // Example: user id 42 gives username @meizu@42 and password OAuth2.0@@42, so the id
            // fills both with no separate token.
            String parsedUserName = "@meizu@" + userid;
            String parsePassword = "OAuth2.0@@" + userid;
            this.account.setUsername(parsedUserName);
            this.account.setPassword(parsePassword);

            // login
            callback.onLoginGarsavioStart();
            // The start notice fires before the login, and the same callback later receives the
            // server's result; the value 6 is passed along with the account.
            CYAuth.login(this.activity, this.account, this.loginSource, true, 6, this.callback);
        } else {
            callback.onAuthTaskReturn(new AuthTaskResult("魅族登录失败，请重试"));
        }
    }
}

/*
 * Turns a successful WeixinHelper sign-in into a server login, with the username built from the
 * open id and the password a JSON string holding the token and nickname. The nickname and token
 * are also kept on the account. A failed sign-in reports a failed AuthTaskResult.
 */
package me.garsavio.auth;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.weixinhelper.WeixinHelper;

final class WechatLoginListener implements WeixinHelper.LoginCallback {

    final BaseModel account;
    final ThirdPartyAuthCallback callback;
    final FragmentActivity activity;
    final String loginSource;

    WechatLoginListener(BaseModel account, ThirdPartyAuthCallback callback, FragmentActivity activity, String loginSource) {
        this.account = account;
        this.callback = callback;
        this.activity = activity;
        this.loginSource = loginSource;
    }


    @Override
    public final void onWeixinLoginReturn(String avatarSign, String openID, String token, String nickname) {

        // 跟后台沟通的参数
        String parsedUserName = "@wx@" + openID;
        this.account.setPortraitUrl(token);
        this.account.setUsername(parsedUserName);
        // Builds the password as a JSON object string with figure set to the token, the nickname,
        // a fixed access_token and an empty sign.
        String json = "{\"figure\":\"" + token + "\", \"nickname\":\"" + nickname + "\", \"access_token\":\"???\", \"sign\":\"" + "" + "\"}";
        this.account.setPassword(json);
        this.account.setNickname(nickname);

        // 到服务器登陆
        callback.onLoginGarsavioStart();
        CYAuth.login(this.activity, this.account, this.loginSource, true, 4, this.callback);
    }

    @Override
    public final void onWeixinLoginFailed(String message) {
        // Example: a null or empty message yields the fixed retry text, while a non-empty one is
        // passed through as is.
        String msg = (TextUtils.isEmpty(message)) ? "微信登录失败，请重试" : message;
        AuthTaskResult result = new AuthTaskResult(msg);
        callback.onAuthTaskReturn(result);
    }
}

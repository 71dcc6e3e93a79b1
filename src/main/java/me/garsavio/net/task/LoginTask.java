/*
 * setUser and setAccountType must come before execute: the user object supplies the username and
 * password, and because createResult returns it, the server's reply is parsed into that same
 * object. The account type defaults to 0 when never set.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.BaseModel;
import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.net.ResourceIds;

/**
 * 用户名密码登录；参数为 {deviceToken, autoLogin("1"/"0")}，成功时由用户对象解析返回的账户信息
 */
public class LoginTask extends AuthTask {

    private BaseModel mUser;
    private int mAccountType;

    public LoginTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    public void setUser(BaseModel user) {
        mUser = user;
    }

    public void setAccountType(int accountType) {
        mAccountType = accountType;
    }

    /**
     * 用户亲自发起的登录为1，自动重新登录为0
     */
    protected String manualFlag() {
        return "1";
    }

    @Override
    protected String getPath(Context context) {
        return context.getString(ResourceIds.StringIds.login_path);
    }

    @Override
    protected String getExtraQuery() {
        // Subclasses change only manualFlag; the flag goes in the query, not in the form.
        return "manual=" + manualFlag();
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // mUser must be set, or this throws on the background thread before anything is sent.
        return form("username", mUser.getUsername(),
                "password", mUser.getPassword(),
                "account_type", String.valueOf(mAccountType),
                "device_token", param(params, 0),
                "auto_login", param(params, 1));
    }

    @Override
    protected ParseResult createResult() {
        // The account type is stored on the user before parsing, so the returned object has it
        // even if the reply omits it.
        mUser.setAccountType(mAccountType);
        return mUser;
    }
}

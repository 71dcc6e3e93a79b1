/*
 * Starts password recovery for one account: the first execute argument is posted as the username,
 * and a successful reply is parsed into an AuthRequestResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.ParseResult;

/**
 * 找回密码，服务器向该手机号发送新密码；参数为 {username}
 */
public final class FindPasswordTask extends AuthTask {

    public FindPasswordTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return "/api/accounts/find_password/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // With no argument, the username is posted as an empty string.
        return form("username", param(params, 0));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthRequestResult();
    }
}

/*
 * Asks whether a phone number already has an account by posting it to a fixed path. The answer is
 * parsed into an AuthRegisterCheckResult rather than the generic AuthRequestResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthRegisterCheckResult;
import me.garsavio.auth.result.ParseResult;

/**
 * 查询手机号是否已注册；参数为 {phone}
 */
public final class VerifyRegisteredTask extends AuthTask {

    public VerifyRegisteredTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return "/api/accounts/is_registered/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // Only index 0 is read, so any further arguments are not sent.
        return form("phone", param(params, 0));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthRegisterCheckResult();
    }
}

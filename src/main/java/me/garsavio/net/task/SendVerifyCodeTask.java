/*
 * Asks the server to text a code to a phone by posting the number to a fixed path, and parses the
 * answer into an AuthRequestResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.ParseResult;

/**
 * 向手机发送注册验证码；参数为 {phone}
 */
public final class SendVerifyCodeTask extends AuthTask {

    public SendVerifyCodeTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        // Unlike the tasks that read their path from a string resource, this path is written here
        // and the context goes unused.
        return "/api/accounts/send_verify_code/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        return form("phone", param(params, 0));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthRequestResult();
    }
}

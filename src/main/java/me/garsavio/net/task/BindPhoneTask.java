/*
 * Asks the server to send a code for binding a phone number to the logged-in account; a successful
 * reply is read as an AuthSimpleResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthSimpleResult;
import me.garsavio.auth.result.ParseResult;

/**
 * 为已登录账户绑定手机号，先发送验证码；参数为 {phone}
 */
public final class BindPhoneTask extends AuthTask {

    public BindPhoneTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return "/api/accounts/bind_phone/send_code/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // With no argument, the phone field is posted as an empty string.
        return form("phone", param(params, 0));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthSimpleResult();
    }
}

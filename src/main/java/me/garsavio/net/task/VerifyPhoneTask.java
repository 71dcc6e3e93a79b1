/*
 * Binds a phone to the account by posting the number and the code sent to it to a fixed path. The
 * answer is parsed into an AuthRequestResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.ParseResult;

/**
 * 用验证码完成手机号绑定；参数为 {phone, code}
 */
public final class VerifyPhoneTask extends AuthTask {

    public VerifyPhoneTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return "/api/accounts/bind_phone/verify/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // The code from index 1 goes out under the key verify_code.
        return form("phone", param(params, 0), "verify_code", param(params, 1));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthRequestResult();
    }
}

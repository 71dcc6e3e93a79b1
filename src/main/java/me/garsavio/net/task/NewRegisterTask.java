/*
 * Registers an account by posting phone, password and verify_code to the path held in a string
 * resource. The answer is parsed into a RegisterResult, the same result type RegisterTask uses.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.RegisterResult;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.net.ResourceIds;

/**
 * 用短信验证码注册；参数为 {phone, password, verifyCode}
 */
public final class NewRegisterTask extends AuthTask {

    public NewRegisterTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return context.getString(ResourceIds.StringIds.new_register_path);
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // Argument order matters: index 0 is sent as the phone, index 1 as the password and index
        // 2 as the code.
        return form("phone", param(params, 0), "password", param(params, 1), "verify_code", param(params, 2));
    }

    @Override
    protected ParseResult createResult() {
        return new RegisterResult();
    }
}

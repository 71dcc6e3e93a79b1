/*
 * Activation request: the first two execute arguments, phone and activation code, are posted to
 * the path read from the activate_path string resource, and a successful reply is parsed into an
 * AuthRequestResult.
 */
package me.garsavio.net.task;

import android.content.Context;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthRequestResult;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.net.ResourceIds;

/**
 * 用激活码激活手机号（旧接口）；参数为 {phone, code}
 */
public final class ActivateTask extends AuthTask {

    public ActivateTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return context.getString(ResourceIds.StringIds.activate_path);
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // The second argument is posted under "activate_code".
        return form("phone", param(params, 0), "activate_code", param(params, 1));
    }

    @Override
    protected ParseResult createResult() {
        return new AuthRequestResult();
    }
}

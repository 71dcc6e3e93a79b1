/*
 * Polls the outcome of an SMS fast registration by posting the token and the receiver number. A
 * successful reply is parsed into a RegisterResult, and any SMS receiver number it carries is
 * saved through SmsHelper for later registrations.
 */
package me.garsavio.net.task;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.RegisterResult;
import me.garsavio.auth.result.ParseResult;
import me.garsavio.validation.SmsHelper;

/**
 * 查询短信快捷注册的结果；参数为 {token, smsReceiverNumber}。服务器给出新的短信接收号码时记下它
 */
public final class CheckFastRegisterTask extends AuthTask {

    public CheckFastRegisterTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(Context context) {
        return "/api/accounts/fast_register/check/";
    }

    @Override
    protected Map<String, String> getPostParams(String... params) {
        // The second argument is posted under "number".
        return form("token", param(params, 0), "number", param(params, 1));
    }

    @Override
    protected ParseResult createResult() {
        return new RegisterResult();
    }

    @Override
    protected void onResultParsed(ParseResult result) {
        // Runs on the background thread right after parsing; an empty or missing number leaves the
        // saved one unchanged.
        String number = ((RegisterResult) result).getSMSReceiverNumber();
        if (!TextUtils.isEmpty(number)) {
            SmsHelper.setSMSRegisterReceiverNumber(mContext, number);
        }
    }
}

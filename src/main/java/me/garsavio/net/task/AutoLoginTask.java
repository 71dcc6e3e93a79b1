/*
 * Same as the user login except that manual=0 goes in the query; setUser must still be called
 * before execute.
 */
package me.garsavio.net.task;

import android.content.Context;

import me.garsavio.auth.callback.AuthCallback;

/**
 * 用保存的账户在后台重新登录，服务器据manual=0区分于用户手动登录
 */
public class AutoLoginTask extends LoginTask {

    public AutoLoginTask(Context context, AuthCallback callback) {
        super(context, callback);
    }

    @Override
    protected String manualFlag() {
        return "0";
    }
}

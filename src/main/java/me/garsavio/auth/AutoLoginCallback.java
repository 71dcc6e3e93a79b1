/*
 * Reports the outcome of a background login to the rest of the app through an in-process local
 * broadcast, and decides whether the attempt gets a timestamp. A 2xx result sends the auto-login
 * action and stores the current time as the last login time.
 */
package me.garsavio.auth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

// 所有login接口必定要实现的callback, 用于广播，并且记录登陆状态
final class AutoLoginCallback implements AuthCallback {

    final Context context;

    AutoLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult result) {

        if (result.isStatusOK()) {
            Intent intent = new Intent("me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGIN");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
            // Only 401 and 403 fall through to record the time as successes do. For example, a 500
            // or a -1 status broadcasts logout and returns with the stored time untouched.
            if (result.statusCode != 401 && result.statusCode != 403) {
                return;
            }
        }
        CYAuth.setLastLoggedInTime(this.context, System.currentTimeMillis());
    }
}

/*
 * Wraps a caller's AuthCallback so that each 2xx login result stores the current time as the last
 * login time before the result is forwarded; failures are forwarded unchanged.
 */
package me.garsavio.auth;

import android.content.Context;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

// 所有的login接口使用的calback， 主要用于更新最后的登陆时间
final class LoginCallback implements AuthCallback {

    final Context context;
    final AuthCallback delegate;

    LoginCallback(Context context, AuthCallback delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final void onAuthTaskReturn(AuthTaskResult result) {
        if (result.isStatusOK()) {
            // Stored before forwarding, so the delegate already sees the new time.
            CYAuth.setLastLoggedInTime(context, System.currentTimeMillis());
        }
        this.delegate.onAuthTaskReturn(result);
    }
}

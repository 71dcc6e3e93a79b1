/*
 * One-shot receiver that turns the SMS-sent broadcast into an AuthTaskResult for the waiting
 * callback. It gives status 200 when the broadcast's result code is RESULT_OK and 400 otherwise;
 * broadcasts with any other action are ignored and leave it registered.
 */
package me.garsavio.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.auth.callback.AuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

// 快捷注册，等待短信发送成功的receiver，获取发送成功或者失败
final class FastRegisterReceiver extends BroadcastReceiver {

    final Context context;
    final AuthCallback callback;

    FastRegisterReceiver(Context context, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("me.garsavio.cyauth.auth.CYAuth.ACTION_SMS_SENT")) {
            int resultCode = getResultCode();

            // Unregisters through the stored context, so it must have been registered on that same
            // context. It is removed before the callback runs, so later broadcasts no longer reach
            // it.
            this.context.unregisterReceiver(this);

            if (Activity.RESULT_OK == resultCode) {
                AuthTaskResult result = new AuthTaskResult(true);
                callback.onAuthTaskReturn(result);
            } else {
                AuthTaskResult result = new AuthTaskResult(false);
                callback.onAuthTaskReturn(result);
            }
        }
    }
}

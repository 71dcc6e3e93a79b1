/*
 * Turns the single login-result local broadcast into a LoginCallback call: success passes the
 * openId, unionId, head image and nickname extras, and any other action passes the error message.
 * It then unregisters itself and clears WeixinHelper's pending login receiver, so it fires at most
 * once.
 */
package me.garsavio.weixinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class LoginReceiver extends BroadcastReceiver {
    final WeixinHelper.LoginCallback callback;

    LoginReceiver(WeixinHelper.LoginCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WeixinHelper.ACTION_WX_AUTH_OK.equals(intent.getAction())) {
            final String headImage = intent.getStringExtra(WeixinHelper.KEY_HEAD_IMAGE);
            final String nickname = intent.getStringExtra(WeixinHelper.KEY_NICKNAME);
            final String unionId = intent.getStringExtra(WeixinHelper.KEY_UNIONID);
            final String openId = intent.getStringExtra(WeixinHelper.KEY_OPENID);
            callback.onWeixinLoginReturn(openId, unionId, headImage, nickname);
        } else {
            final String errorMsg = intent.getStringExtra(WeixinHelper.KEY_ERROR_MSG);
            callback.onWeixinLoginFailed(errorMsg);
        }
        // Clearing the static field as well lets the next login skip unregistering a receiver that
        // is already removed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        WeixinHelper.sWeixinLoginReceiver = null;
    }
}

/*
 * Turns one share-result local broadcast into a ShareCallback call. Only SHARE_SUCCEED_FILTER
 * counts as success; any other action is a failure carrying the KEY_ERROR_MSG extra. It then
 * unregisters itself and clears WeixinHelper's pending share receiver, so it fires at most once.
 */
package me.garsavio.weixinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class ShareReceiver extends BroadcastReceiver {
    final WeixinHelper.ShareCallback callback;

    ShareReceiver(WeixinHelper.ShareCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (WeixinHelper.SHARE_SUCCEED_FILTER.equals(intent.getAction())) {
            callback.onWeixinShareReturn();
        } else {
            final String errorMsg = intent.getStringExtra(WeixinHelper.KEY_ERROR_MSG);
            callback.onWeixinShareFailed(errorMsg);
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        WeixinHelper.sWeixinShareReceiver = null;
    }
}

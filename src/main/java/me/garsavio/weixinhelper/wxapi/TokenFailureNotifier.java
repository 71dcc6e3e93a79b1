/*
 * Runnable that AccessTokenTask posts when the token request returns an empty result; it reports
 * the get_wechat_userinfo_failed string through onLoginFailed.
 */
package me.garsavio.weixinhelper.wxapi;

import me.garsavio.weixinhelper.WeixinResources;

final class TokenFailureNotifier implements Runnable {
    final AccessTokenTask task;

    TokenFailureNotifier(AccessTokenTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.onLoginFailed(
                this.task.activity.getResources().getString(WeixinResources.StringResources.get_wechat_userinfo_failed)
        );
    }
}

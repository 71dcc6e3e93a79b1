/*
 * Runnable that AccessTokenTask posts when the token reply lacks openid or access_token; it passes
 * the same get_wechat_userinfo_failed message to onLoginFailed.
 */
package me.garsavio.weixinhelper.wxapi;

import me.garsavio.weixinhelper.WeixinResources;

final class TokenInvalidNotifier implements Runnable {
    final AccessTokenTask task;

    TokenInvalidNotifier(AccessTokenTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.onLoginFailed(
                this.task.activity.getResources().getString(WeixinResources.StringResources.get_wechat_userinfo_failed)
        );
    }
}

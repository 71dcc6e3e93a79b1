/*
 * Runnable that UserInfoFetcher posts when the user info reply has a non-zero errcode or fails to
 * parse; it reports get_wechat_userinfo_failed through onLoginFailed.
 */
package me.garsavio.weixinhelper.wxapi;

import me.garsavio.weixinhelper.WeixinResources;

final class UserInfoFailureNotifier implements Runnable {
    final UserInfoFetcher task;

    UserInfoFailureNotifier(UserInfoFetcher task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.onLoginFailed(
                this.task.activity.getResources().getString(WeixinResources.StringResources.get_wechat_userinfo_failed)
        );
    }
}

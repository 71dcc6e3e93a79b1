/*
 * Runnable that AccessTokenTask posts after a valid token reply; it forwards the open id, the
 * access token and that task's state to getWXUserInfo.
 */
package me.garsavio.weixinhelper.wxapi;

final class UserInfoTask implements Runnable {
    final String openId;
    final String accessToken;
    final AccessTokenTask task;

    UserInfoTask(AccessTokenTask task, String openId, String accessToken) {
        this.task = task;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public final void run() {
        this.task.activity.getWXUserInfo(this.openId, this.accessToken, this.task.state);
    }
}

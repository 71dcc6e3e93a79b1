/*
 * Handles one login result broadcast and then unregisters itself. On success it announces
 * QQ_AUTH_OK locally, fetches QQ user info if none is stored, and posts the openId and token to
 * the listener. Failure and cancel post the matching callback; every callback runs on the
 * activity's UI thread.
 */
package me.garsavio.qqhelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.Tencent;

import me.garsavio.qqhelper.QQHelper.QQLoginListener;

import org.json.JSONObject;

final class QQLoginReceiver extends BroadcastReceiver {

	final Activity activity;
	final QQLoginListener loginListener;

	QQLoginReceiver(Activity activity, QQLoginListener loginListener) {
		this.activity = activity;
		this.loginListener = loginListener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if ("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_LOGIN".equals(action)) {
			// Unregistering first makes the receiver one-shot, so a later result broadcast cannot
			// reach an old listener.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			String result = intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.RESULT");

			if ("me.garsavio.qqhelper.QQConstant.Result.SUCCESS".equals(result)) {
				// login return
				Intent uiIntent = new Intent(QQHelper.QQ_AUTH_OK);
				// Other local receivers can react to the login through this action, apart from the
				// login listener.
				LocalBroadcastManager.getInstance(activity).sendBroadcast(uiIntent);

				// The openId and token come from the shared Tencent instance, not from the
				// broadcast.
				Tencent tencent = QQHelper.getTencentInstance(activity);
				String openId = tencent.getOpenId();
				String accessToken = tencent.getAccessToken();

				// 更新保存的QQ用户信息
				safeGetUserInfo(activity, tencent, openId);

				// call back to app
				activity.runOnUiThread(new QQLoginReturnTask(this, openId, accessToken));
			} else if ("me.garsavio.qqhelper.QQConstant.Result.FAILED".equals(result)) {
				// login failed
				activity.runOnUiThread(new QQLoginFailedTask(this, intent));
			} else if ("me.garsavio.qqhelper.QQConstant.Result.CANCEL".equals(result)) {
				// login cancelled
				activity.runOnUiThread(new QQLoginCancelTask(this));
			}
		}
	}

	private void safeGetUserInfo(Activity context, Tencent tencent, String openId) {
		// Exceptions are dropped so that a failed user-info fetch never stops the login callback
		// posted after it.
		try {
			// 如果本地存储的用户信息不存在，则获取QQ用户信息
			JSONObject userInfo = QQUserInfoStore.getUserInfoByOpenId(context, "@qq@" + openId);
			if (userInfo == null) {
				QQToken qqToken = tencent.getQQToken();
				UserInfo info = new UserInfo(activity, qqToken);
				info.getUserInfo(new QqUserInfoListener(context, openId));
			}
		} catch (Exception e) {
		}
	}
}

/*
 * Handles one share result broadcast and unregisters itself. It then calls the share listener's
 * success, failure or cancel method directly inside onReceive; a result value outside these three
 * calls nothing.
 */
package me.garsavio.qqhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.qqhelper.QQHelper.QQShareListener;

final class QQShareReceiver extends BroadcastReceiver {

	final QQShareListener listener;

	QQShareReceiver(QQShareListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		if ("me.garsavio.qqhelper.QQConstant.Action.ACTION_QQ_SHARE".equals(action)) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
			String result = intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.RESULT");

			if ("me.garsavio.qqhelper.QQConstant.Result.SUCCESS".equals(result)) {
				// 分享返回
				listener.onQQShareReturn();
			} else if ("me.garsavio.qqhelper.QQConstant.Result.FAILED".equals(result)) {
				// On failure the install check runs again, so a missing QQ gives the app's own
				// not-installed text instead of the SDK's message.
				if (!QQHelper.isQQInstalled(context)) {
					// 未安装手Q
					listener.onQQShareFailed(context.getString(ResourceIds.StringIds.qq_not_installed));
				} else {
					// 分享失败
					listener.onQQShareFailed(intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.ERROR_MSG"));
				}
			} else if ("me.garsavio.qqhelper.QQConstant.Result.CANCEL".equals(result)) {
				// 分享取消
				listener.onQQShareCanceled();
			}
		}
	}
}

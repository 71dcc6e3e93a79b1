/*
 * A Runnable, posted to the UI thread, that passes the failure intent's error message to the login
 * listener; the message may be null.
 */
package me.garsavio.qqhelper;

import android.content.Intent;

final class QQLoginFailedTask implements Runnable {
	final QQLoginReceiver receiver;
	final Intent intent;

	QQLoginFailedTask(QQLoginReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public final void run() {
		receiver.loginListener.onQQLoginFailed(intent.getStringExtra("me.garsavio.qqhelper.QQConstant.Key.ERROR_MSG"));
	}
}

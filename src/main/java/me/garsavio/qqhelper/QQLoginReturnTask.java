/*
 * A Runnable, posted to the UI thread, that hands the openId and access token captured at success
 * to the login listener.
 */
package me.garsavio.qqhelper;

final class QQLoginReturnTask implements Runnable {
	final QQLoginReceiver receiver;
	final String openId;
	final String accessToken;

	QQLoginReturnTask(QQLoginReceiver receiver, String openId, String accessToken) {
		this.receiver = receiver;
		this.openId = openId;
		this.accessToken = accessToken;
	}

	@Override
	public final void run() {
		receiver.loginListener.onQQLoginReturn(openId, accessToken);
	}
}

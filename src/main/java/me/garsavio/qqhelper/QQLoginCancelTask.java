/*
 * A Runnable, posted to the UI thread, that tells the login listener the user cancelled.
 */
package me.garsavio.qqhelper;

final class QQLoginCancelTask implements Runnable {
	final QQLoginReceiver receiver;

	QQLoginCancelTask(QQLoginReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		receiver.loginListener.onQQLoginCancelled();
	}
}

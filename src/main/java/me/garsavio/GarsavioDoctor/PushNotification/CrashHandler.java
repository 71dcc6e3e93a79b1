/*
 * Logs each uncaught exception, then passes it to whichever default handler was installed before
 * this one, or prints the stack trace if there was none.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import me.garsavio.cyutil.os.LogUtils2;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
	final PushNotificationService service;
	/**
	 * Captured when this object is constructed, so it holds the default handler in place just
	 * before the service installs this one.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
	
	CrashHandler(final PushNotificationService service){
		this.service = service;
	}
	
	@Override
    public final void uncaughtException(final Thread t, final Throwable e) {
		LogUtils2.debug("uncaught exception");
		if (previous != null) {
			previous.uncaughtException(t, e);
		} else {
			e.printStackTrace();
		}
	}
}

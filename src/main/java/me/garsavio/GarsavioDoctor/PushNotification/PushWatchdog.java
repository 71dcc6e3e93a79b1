/*
 * Periodic check run on the service's handler: restarts push polling when the worker thread is
 * missing or dead, then reposts the service's runnable for 300000 ms (5 minutes) later.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import me.garsavio.cyutil.os.LogUtils2;

final class PushWatchdog implements Runnable {
	final PushNotificationService service;
	
	PushWatchdog(final PushNotificationService service){
		this.service = service;
	}
	
	@Override
    public final void run() {
        if (service.thread == null || !service.thread.isAlive()) {
            LogUtils2.debug("found thread get killed");
            service.startNewPush();
        } else {
            LogUtils2.debug("thread is still alive");
        }
        service.handler.postDelayed(service.runnable, 300000);
    }
}

/*
 * On each message, clears the push thread's get field and hands msg.what as the status and msg.obj
 * as the text to its callback.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import android.os.Handler;
import android.os.Message;

final class PushHandler extends Handler {
	final PushThread pushThread;
	
	PushHandler(final PushThread thread){
		this.pushThread = thread;
	}
	
	@Override
    public final void handleMessage(final Message msg) {
		this.pushThread.get = null;
		this.pushThread.callback.onPushReturn(msg.what, (String)msg.obj);
	}
}

/*
 * For every broadcast it receives, starts the push service through
 * PushNotificationService.startServiceInstance, whatever the intent holds.
 */
package me.garsavio.GarsavioDoctor.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.garsavio.cyutil.os.LogUtils2;

public class PushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils2.debug("statically received broadcast");
		PushNotificationService.startServiceInstance(context);
	}

}

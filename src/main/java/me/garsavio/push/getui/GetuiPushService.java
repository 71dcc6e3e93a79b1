package me.garsavio.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service that GetuiManager hands to the push SDK; the SDK runs its connection in
 * it. It stays started until GetuiManager.stopService and takes no binding.
 */
public class GetuiPushService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after its process is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

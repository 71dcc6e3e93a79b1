/*
 * A thin static wrapper over the PushManager singleton: it starts the service with
 * GetuiPushService as the service class and stops it.
 */
package me.garsavio.push.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;

public final class GetuiManager {

	public static void stopService(Context context) {
		PushManager.getInstance().stopService(context);
	}

	public static void initService(Context context) {
		// push service
		PushManager.getInstance().initialize(context, GetuiPushService.class);
	}

	public static PushManager getGetuiManager() {
		return PushManager.getInstance();
	}

}

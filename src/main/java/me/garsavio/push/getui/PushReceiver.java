/*
 * Forwards push broadcasts to an app-supplied PushListener class. For each broadcast it handles,
 * it builds a fresh listener instance by reflection. Depending on the bundle's action value, that
 * instance gets either the payload text or the client id.
 */
package me.garsavio.push.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * The field is static, so it must be set in each process before broadcasts arrive; while it is
	 * null, every broadcast is dropped.
	 */
	private static Class<? extends PushListener> pushListenerClass = null;

	public static void setPushListenerClass(Class<? extends PushListener> clazz) {
		pushListenerClass = clazz;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (pushListenerClass != null) {
				Bundle bundle = intent.getExtras();

				switch (bundle.getInt("action")) {
				case 10001:
					byte[] payload = bundle.getByteArray("payload");

					if (payload != null) {
						// Decoded with the platform default charset.
						String data = new String(payload);

						try {
							// Class.newInstance needs an accessible no-argument constructor. A new
							// listener is built for each message, so listeners keep no state
							// between calls.
							PushListener pushListener = pushListenerClass.newInstance();
							pushListener.onHandlePushMessage(context, data);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}

					break;
				case 10002:
					String cid = bundle.getString("clientid");

					if (cid != null) {
						try {
							PushListener pushListener = pushListenerClass.newInstance();
							pushListener.onSetClientId(context, cid);
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}

					break;
				}
			}
		} catch (Exception e) {
		}
	}
}

/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). No push network is reachable:
 * initialize starts the app's own push service class and stopService stops it, so the app runs as
 * with the SDK turned on or off; no client id or message ever arrives from it.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static PushManager sInstance;

    private Class<? extends Service> mServiceClass;

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /** Starts the app's push service. */
    public synchronized <T extends Service> void initialize(Context context, Class<T> userServiceClass) {
        mServiceClass = userServiceClass;
        context.startService(new Intent(context, userServiceClass));
    }

    /** Stops the push service started by initialize, if any. */
    public synchronized void stopService(Context context) {
        if (mServiceClass != null) {
            context.stopService(new Intent(context, mServiceClass));
            mServiceClass = null;
        }
    }
}

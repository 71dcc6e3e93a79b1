package me.garsavio.common.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Loads the Qiniu upload settings (hosts, ip, put threshold) off the main thread.
 */
final class ServerConfigTask extends AsyncTask<Object, UploadResult, Void> {
	final Context context;

	ServerConfigTask( final Context context ) {
		// Keeps the application context so that a running task does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	@Override
	protected final Void doInBackground( final Object... params ) {
		// The settings are loaded for their side effect; the task returns nothing and publishes no
		// progress.
		Qiniu.loadServerConfig( context );
		return null;
	}
}

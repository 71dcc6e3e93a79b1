/*
 * Broadcast receiver bound to a GarsavioApp. On each broadcast it reads EXTRA_REPLACING (false
 * when absent) and discards the value.
 */
package me.garsavio.model.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageChangeReceiver extends BroadcastReceiver {
	
	final GarsavioApp app;

	PackageChangeReceiver(GarsavioApp app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
	}
}

/*
 * Alarm target that turns a broadcast into a service start. It reads the service class name from
 * the "n" extra and starts that class with ACTION_FROM_ALARM, forwarding the upload request code.
 * A missing code defaults to UPLOAD_STEP_CODE_1. Missing extras or an unknown class are caught and
 * only logged.
 */
package me.garsavio.pedometer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PedometerReceiver extends BroadcastReceiver {
	
	public static final String KEY_NAME = "n";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();
		try {
			String serviceClz = b.getString(KEY_NAME);
			final Intent uploadIntent = new Intent(context, Class.forName(serviceClz));
			uploadIntent.setAction(UploadDataService.ACTION_FROM_ALARM);
			uploadIntent.putExtra(UploadDataService.REQUEST_UPLOAD_KEY, intent.getIntExtra(UploadDataService.REQUEST_UPLOAD_KEY, UploadDataService.UPLOAD_STEP_CODE_1));
			context.startService(uploadIntent);
		} catch(ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

}

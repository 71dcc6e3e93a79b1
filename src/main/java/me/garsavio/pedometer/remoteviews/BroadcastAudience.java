/*
 * Audience that rebroadcasts every non-null update intent through the context given in onCreate,
 * which must therefore run before onUpdate; null updates are dropped.
 */
package me.garsavio.pedometer.remoteviews;

import android.content.Context;
import android.content.Intent;

public class BroadcastAudience extends Audience {

	private Context mAppContext;

	@Override
	public void onCreate(Context context) {
		mAppContext = context;
	}

	@Override
	public void onUpdate(Intent intent) {
		if(intent != null)
			mAppContext.sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
	}
}

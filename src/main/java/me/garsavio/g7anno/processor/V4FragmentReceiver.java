/*
 * Forwards each received broadcast to `V4FragmentProcessor.onReceiveBroadcast`, together with the
 * support fragment this receiver was built for.
 */
package me.garsavio.g7anno.processor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

final class V4FragmentReceiver extends BroadcastReceiver {
	/**
	 * Both references are final, so a receiver stays tied to one processor and one fragment.
	 */
	final V4FragmentProcessor processor;
	final Fragment fragment;
	
	V4FragmentReceiver(V4FragmentProcessor processor, Fragment fragment) {
		super();
		this.processor = processor;
		this.fragment = fragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		processor.onReceiveBroadcast(this.fragment, intent);
	}
	
}

/*
 * Gives CurrentServiceFragment its layout, found by resource name at run time, and registers it
 * for the logout broadcast. When that intent arrives, it is passed to the fragment's onLogout
 * along with the host activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CurrentServiceFragment$$Processor<T extends CurrentServiceFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T compont, Context context) {

		// getIdentifier looks up the layout by name in the app's own package, and returns 0 when
		// no layout has that name.
		return compont.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}

	@Override
	protected String[] getBroadcastActions(T compont) {

		return new String[]{"me.garsavio.GarsavioIntent.ACTION_LOGOUT" };
	}

	@Override
	public void onReceiveBroadcastInternal(T compont, Intent intent) {

		final String action = intent.getAction();
		// Any action not listed in getBroadcastActions falls to default and is ignored.
		switch (action) {
			case "me.garsavio.GarsavioIntent.ACTION_LOGOUT":
				compont.onLogout(compont.getActivity(), intent);
				break;
			default:
					break;
			}

	}
}

/*
 * Connects CurrentServiceListFragment to the V4FragmentProcessor base. It looks up the fragment's
 * layout by name and lists four broadcast actions. Each received intent is routed by action to
 * onDeleteService, onLogout or onServiceTypeChoose.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class CurrentServiceListFragment$$Processor<T extends CurrentServiceListFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T compont, Context context) {

		return compont.getResources().getIdentifier("fragment_data_list_model", "layout", context.getPackageName());
	}

	@Override
	protected String[] getBroadcastActions(T compont) {

		// The order of this array has no effect. Routing is done by the switch in
		// onReceiveBroadcastInternal.
		return new String[]{
			"me.garsavio.GarsavioIntent.ACTION_DELETE_CURRENT_SERVICE",
			"login_changed",
			"me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE",
			"me.garsavio.GarsavioIntent.ACTION_CHOOSE_CURRENT_SERVICE"};
	}

	@Override
	public void onReceiveBroadcastInternal(T compont, Intent intent) {

		final String action = intent.getAction();
		switch (action) {
			case "me.garsavio.GarsavioIntent.ACTION_DELETE_CURRENT_SERVICE":
				compont.onDeleteService(compont.getActivity(), intent);
				break;
			// "login_changed" goes to onLogout, which reloads only if the user is logged in.
			case "login_changed":
				compont.onLogout(compont.getActivity(), intent);
				break;
			case "me.garsavio.GarsavioIntent.ACTION_CHOOSE_HISTORY_SERVICE":
				// The history and current choice actions both lead to the same reload handler.
				compont.onServiceTypeChoose(compont.getActivity(), intent);
				break;
			case "me.garsavio.GarsavioIntent.ACTION_CHOOSE_CURRENT_SERVICE":
				compont.onServiceTypeChoose(compont.getActivity(), intent);
				break;
			default:
					break;
			}

	}
}

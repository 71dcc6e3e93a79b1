/*
 * Supplies FindClinicFragment's layout, looked up by name in the app's package, and subscribes the
 * fragment to the clinic-follow broadcast action. When that action arrives, the switch forwards
 * the intent to the host's isFollowChange, with the host's activity as context.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class FindClinicFragment$$Processor<T extends FindClinicFragment> extends V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context context) {
		return target.getResources()
				.getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
	}

	@Override
	protected String[] getBroadcastActions(T target) {
		return new String[] {
			"me.garsavio.GarsavioIntent.ACTION_CLINIC_FOLLOW"
		};
	}

	@Override
	public void onReceiveBroadcastInternal(T host, Intent intent) {
		switch (intent.getAction()) {
		case "me.garsavio.GarsavioIntent.ACTION_CLINIC_FOLLOW":
			host.isFollowChange(host.getActivity(), intent);
			break;
		}
	}
}

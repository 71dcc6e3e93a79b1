/*
 * List status listener for the current service list fragment. When loading settles into the idle
 * state, it marks the first visit as over and stamps the refresh limiter's last-refresh time.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.base.fragment.ListStatusChangeListener;
import me.garsavio.widget.widget.ListStatus;

final class CurrentServiceListStatusListener implements ListStatusChangeListener {

	CurrentServiceListStatusListener(CurrentServiceListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onListStatusChange(ListStatus newStatus, String input) {
		// Any status other than STATE_IDLE is ignored, so the refresh time moves only when the
		// list becomes idle.
		if (ListStatus.STATE_IDLE.equals(newStatus)) {
			fragment.isFirstVisit = false;
			fragment.mRefreshLimitManger.updateLastTime();
		}
	}
	
	final CurrentServiceListFragment fragment;
}

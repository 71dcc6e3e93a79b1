/*
 * Delete-result callback bound to one service entry. It reports success, with that entry, or
 * failure, with the server result, back to the current service list fragment.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteServiceListener;
import me.garsavio.model.data.CommonResult;

final class ServiceDeleteCallback implements DeleteServiceListener {

	ServiceDeleteCallback(CurrentServiceListFragment fragment, ServiceDetail.ServiceData data) {
		this.fragment = fragment;
		this.data = data;
	}
	
	@Override
	public final void onDeleteServiceSucceded() {
		// The entry is captured at construction, so success refers to the item that was asked for
		// even if the list has changed since.
		fragment.deleteServiceSucceded(data);
	}
	@Override
	public final void onDeleteServiceFailed(CommonResult result) {
		// A failure passes the CommonResult through unchanged for the fragment to handle.
		fragment.deleteServiceFailed(result);
	}
	
	final CurrentServiceListFragment fragment;
	final ServiceDetail.ServiceData data;
}

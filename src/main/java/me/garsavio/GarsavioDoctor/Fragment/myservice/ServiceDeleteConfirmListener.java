/*
 * Confirmation-dialog callback for deleting one entry from the current service list. Cancel does
 * nothing, and confirm logs a ServiceListDelClick event.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import java.util.HashMap;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback;
import me.garsavio.model.utils.EventLogger;

final class ServiceDeleteConfirmListener implements DeleteConfirmCallback {

	ServiceDeleteConfirmListener(CurrentServiceListFragment fragment, ServiceDetail.ServiceData data) {
		this.fragment = fragment;
		this.data = data;
	}
	
	@Override
	public final void onCancelButton() {
		
	}

	@Override
	public final void onConfirmButton() {
		// The event parameters identify the entry by serviceId under the key problemId and mark
		// the source as current_list.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("problemId", data.serviceId);
		params.put("delete_source", "current_list");
		// The application context is used for logging rather than the activity, so the logger is
		// not tied to the activity instance.
		EventLogger.getInstance(fragment.getAppContext()).addEvent("ServiceListDelClick", params);
	}

	final CurrentServiceListFragment fragment;
	final ServiceDetail.ServiceData data;
}

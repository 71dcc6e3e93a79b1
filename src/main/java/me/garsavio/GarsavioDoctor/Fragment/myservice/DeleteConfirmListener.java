/*
 * Handles the two buttons of a delete confirmation for one service entry: cancel does nothing, and
 * confirm records a ServiceListDelClick event for that entry.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import java.util.HashMap;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.model.utils.EventLogger;

final class DeleteConfirmListener implements DeleteConfirmCallback {
    final HistoryServiceListFragment fragment;
    final ServiceDetail.ServiceData serviceData;

    DeleteConfirmListener(HistoryServiceListFragment fragment, ServiceDetail.ServiceData serviceData) {
        this.fragment = fragment;
        this.serviceData = serviceData;
    }

    @Override // me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback
    public final void onCancelButton() {
    }

    @Override // me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteConfirmCallback
    public final void onConfirmButton() {
        // The event map carries problemId taken from serviceData.serviceId and a delete_source
        // fixed to total_list, which marks the whole-list screen as the origin; this method only
        // builds and logs the event.
        HashMap<String, String> param = new HashMap<>();
        param.put("problemId", this.serviceData.serviceId);
        param.put("delete_source", "total_list");
        EventLogger.getInstance(this.fragment.getAppContext()).addEvent("ServiceListDelClick", param);
    }
}

/*
 * Relays the outcome of one service deletion back to the list fragment. Success reports the
 * ServiceData captured at construction, so the fragment knows which entry went, and failure hands
 * over the CommonResult unchanged.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteServiceListener;
import me.garsavio.GarsavioDoctor.Fragment.myservice.model.ServiceDetail;
import me.garsavio.model.data.CommonResult;

final class DeleteServiceResultListener implements DeleteServiceListener {
    final HistoryServiceListFragment fragment;
    final ServiceDetail.ServiceData serviceData;

    /**
     * The serviceData given here is what success reports, so each deletion needs its own listener
     * instance.
     */
    DeleteServiceResultListener(HistoryServiceListFragment fragment, ServiceDetail.ServiceData serviceData) {
        this.fragment = fragment;
        this.serviceData = serviceData;
    }

    @Override // me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteServiceListener
    public final void onDeleteServiceSucceded() {
        this.fragment.deleteServiceSucceded(this.serviceData);
    }

    @Override // me.garsavio.GarsavioDoctor.Fragment.myservice.model.DeleteServiceListener
    public final void onDeleteServiceFailed(CommonResult commonResult) {
        this.fragment.deleteServiceFailed(commonResult);
    }
}

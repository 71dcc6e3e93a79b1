/*
 * Shared list model for the current services. Each load sends a CurrentServiceListRequest and
 * flattens the reply's personal doctor rows and service rows into one list; the empty-state hint
 * is fixed.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.model.ListModelWithHints;
import me.garsavio.model.app.GarsavioApp;

public final class ServiceListModel extends ListModelWithHints<ServiceDetail> {

	private static ServiceListModel sInstance;
	
    public static ServiceListModel getInstance() {
        if (sInstance == null) {
        	sInstance = new ServiceListModel();
        }
        return sInstance;
    }
    
    private ServiceListModel() {
    }
    
	@Override
	protected final void getDataByRange(int offset, int range) {
		// The request has no paging parameters, so offset is passed only to the default callback.
		NetworkRequestQueue.getInstance(GarsavioApp.getInstance().getApplicationContext()).sendRequest(
				new CurrentServiceListRequest(), defaultHttpCallback(offset));
	}

	@Override
	protected final List extractList(ServiceDetail object) {
		List list = new ArrayList();
		if (object.personalDoctorList != null && !object.personalDoctorList.isEmpty()) {
			for (int i = 0; i < object.personalDoctorList.size(); i++) {
				// Only the final personal row gets isLastPersonal. With 2 personal rows and 3
				// service rows the list has 5 items and index 1 is marked; the flags on other rows
				// are left as they were.
				if (i == object.personalDoctorList.size() - 1) {
					object.personalDoctorList.get(i).isLastPersonal = true;
				}
				list.add(object.personalDoctorList.get(i));
			}
		}
		if (object.serviceList != null && !object.serviceList.isEmpty()) {
			list.addAll(object.serviceList);
		}
		return list;
	}

	@Override
	public final String emptyHint() {
		return GarsavioApp.getInstance().getResources().getString(R.string.myservice_current_empty_tip);
	}
}

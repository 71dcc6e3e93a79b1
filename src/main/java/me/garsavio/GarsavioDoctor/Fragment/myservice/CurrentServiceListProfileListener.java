/*
 * Profile-load callback for the current service list fragment. When the start notification
 * arrives, it dismisses the fragment's progress dialog; the end notification does nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.model.datamanager.PatientDataManager;

final class CurrentServiceListProfileListener implements PatientDataManager.ProfileDataFinishListener {

	CurrentServiceListProfileListener(CurrentServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void OnGetProfileDataFinishStart() {
		fragment.dismissProgressDialog();
	}
	@Override
	public final void OnGetProfileDataFinishEnd() {}
	
	final CurrentServiceListFragment fragment;
}

/*
 * Profile-load callback for the current service fragment. The start notification dismisses that
 * fragment's progress dialog, and the end notification is ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.model.datamanager.PatientDataManager;

final class CurrentServiceProfileListener implements PatientDataManager.ProfileDataFinishListener {

	CurrentServiceProfileListener(CurrentServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void OnGetProfileDataFinishStart() {
		fragment.dismissProgressDialog();
	}
	@Override
	public final void OnGetProfileDataFinishEnd() {}
	
	final CurrentServiceFragment fragment;
}

/*
 * Watches the patient profile load for the list fragment. When the finish-start notice arrives,
 * the fragment's progress dialog is dismissed; the finish-end notice is ignored.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import me.garsavio.model.datamanager.PatientDataManager;

final class ProfileDataListener implements PatientDataManager.ProfileDataFinishListener {
    final HistoryServiceListFragment fragment;

    ProfileDataListener(HistoryServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // me.garsavio.model.datamanager.PatientDataManager.ProfileDataFinishListener
    public final void OnGetProfileDataFinishStart() {
        this.fragment.dismissProgressDialog();
    }

    @Override // me.garsavio.model.datamanager.PatientDataManager.ProfileDataFinishListener
    public final void OnGetProfileDataFinishEnd() {
    }
}

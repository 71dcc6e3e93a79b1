/*
 * Listens to PatientDataManager.getProfileDataToJump for VipBoundActivity: the progress dialog is
 * dismissed when the start callback fires, and the end callback does nothing.
 */
package me.garsavio.family.startup;

import me.garsavio.model.datamanager.PatientDataManager;

final class ProfileDataListener implements PatientDataManager.ProfileDataFinishListener {
    final /* synthetic */ VipBoundActivity activity;

    ProfileDataListener(VipBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnGetProfileDataFinishStart() {
        activity.dismissProgressDialog();
    }

    @Override
    public final void OnGetProfileDataFinishEnd() {
    }
}

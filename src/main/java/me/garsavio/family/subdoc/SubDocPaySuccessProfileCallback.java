/*
 * Listens to a profile data load on the pay-success screen. The progress dialog is dismissed when
 * the load starts, and the activity finishes when it ends.
 */
package me.garsavio.family.subdoc;

import me.garsavio.model.datamanager.PatientDataManager;

final class SubDocPaySuccessProfileCallback implements PatientDataManager.ProfileDataFinishListener {
    private final SubDocPaySuccessActivity activity;

    SubDocPaySuccessProfileCallback(SubDocPaySuccessActivity activity) {
        this.activity = activity;
    }

    public final void OnGetProfileDataFinishEnd() {
        this.activity.finish();
    }

    public final void OnGetProfileDataFinishStart() {
        this.activity.dismissProgressDialog();
    }
}

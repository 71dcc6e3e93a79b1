/*
 * Receives the personal detail fetch result for the necessary info screen.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.datamanager.CachedDataManager;

final class PersonalDetailCallback2 implements CachedDataManager.RemoteDataListener {

    final HealthProfileNecessaryInfoActivity activity;

    PersonalDetailCallback2(HealthProfileNecessaryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object o, Exception exception) {
        // An exception is only shown as a toast; otherwise the detail is stored on the activity
        // before updateView, so the view reads the new data.
        if (exception != null)
            activity.showToast(exception.toString());
        else {
            activity.mPersonalDetail = (HealthPersonalDetail) o;
            activity.updateView();
        }
    }
}

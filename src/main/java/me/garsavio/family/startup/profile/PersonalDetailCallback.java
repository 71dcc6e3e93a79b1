/*
 * Receives the remote load of the health detail for the profile screen. An error becomes a toast;
 * a result is stored on the activity, and then the view and title are refreshed.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.datamanager.CachedDataManager;

final class PersonalDetailCallback implements CachedDataManager.RemoteDataListener {
    final HealthProfileActivity activity;

    PersonalDetailCallback(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void onGetRemoteDataFinish(Object result, Exception exception) {
        if (exception != null) {
            activity.showToast(exception.toString());
        } else {
            // The detail is assigned before updateView and updateTitle run.
            this.activity.mPersonalDetail = (HealthPersonalDetail) result;
            this.activity.updateView();
            this.activity.updateTitle();
        }
    }

}

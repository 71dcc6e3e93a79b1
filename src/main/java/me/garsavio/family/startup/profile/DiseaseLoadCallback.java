/*
 * Receives a data-load result for the health-condition screen. An exception is shown as a toast,
 * and otherwise the data is stored on the activity.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.datamanager.CachedDataManager;

final class DiseaseLoadCallback implements CachedDataManager.RemoteDataListener {
    final HealthConditionActivity activity;

    DiseaseLoadCallback(HealthConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception e) {
        if (e != null) {
            this.activity.showToast(e.toString());
        } else {
            // The cast throws if the loaded object is not a DiseaseAndCheckingItem.
            this.activity.mDiseaseAndCheckingItem = (DiseaseAndCheckingItem) data;
        }
    }
}

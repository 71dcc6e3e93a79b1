/*
 * Maps the loader's status to one outcome. STATUS_LOADED with a successful JoinPlanInfo calls
 * onJoined, and the other loaded cases and STATUS_ERROR show a toast.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.DataModel;
import me.garsavio.model.data.healthplan.JoinPlanInfo;

/**
 * Result of joining a plan from its introduction page: the server's message on refusal, a
 * network error toast on failure.
 */
final class SubscribeJoinCallback implements DataModel.ModelStatusListener {
    final HealthPlanSubscriptionActivity activity;

    SubscribeJoinCallback(HealthPlanSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModelStatusChanged(DataModel model, int status, Exception exception) {
        // Only STATUS_LOADED and STATUS_ERROR are acted on; any other status does nothing.
        if (status == DataModel.STATUS_LOADED) {
            // The cast assumes the loader's data is a JoinPlanInfo.
            JoinPlanInfo info = (JoinPlanInfo) model.getData();
            if (info != null && info.success) {
                this.activity.onJoined(info);
            } else if (info != null && !TextUtils.isEmpty(info.errorMsg)) {
                this.activity.showToast(info.errorMsg);
            } else {
                // Loaded but with null data, or a refusal with an empty message, falls back to the
                // network error text.
                this.activity.showToast(R.string.network_error);
            }
        } else if (status == DataModel.STATUS_ERROR) {
            this.activity.showToast(R.string.network_error);
        }
    }
}

/*
 * Network listener that applies a loaded plan summary to the detail activity, or shows the network
 * error toast on failure.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.SimplePlanInfo;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class HealthPlanDetailLoadListener implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;

    HealthPlanDetailLoadListener(HealthPlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The result data is cast to SimplePlanInfo. The title, offset day and total day count are
        // stored first, so loadPageStatus receives the offsetDay just set.
        SimplePlanInfo info = (SimplePlanInfo) result.getData();
        this.activity.setTitle(info.title);
        HealthPlanDetailActivity healthPlanDetailActivity = this.activity;
        healthPlanDetailActivity.offsetDay = info.offsetDay;
        healthPlanDetailActivity = this.activity;
        healthPlanDetailActivity.totalDays = info.totalDays;
        this.activity.loadPageStatus(this.activity.offsetDay);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.showToast(R.string.network_error);
    }
}

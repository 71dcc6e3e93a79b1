/*
 * Sets the submit-button state of HealthPlanDetailActivity from the fetched status of one plan
 * day, compared with the activity's current offsetDay. A failed request shows a network-error
 * toast and disables the submit button.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.DailyPlanTask;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;

final class TaskStatusCallback implements NetworkOperation.OperationListener {
    final HealthPlanDetailActivity activity;
    /**
     * The plan day this request was sent for, compared with the activity's offsetDay when the
     * reply arrives.
     */
    final int day;

    TaskStatusCallback(HealthPlanDetailActivity activity, int day) {
        super();
        this.activity = activity;
        this.day = day;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A completed task takes precedence over the day comparison; otherwise, with offsetDay 5,
        // day 5 gives TODAY, day 3 gives PAST and day 7 gives FUTURE.
        if (((DailyPlanTask)result.getData()).isCompleted) {
            this.activity.setButtonStatus(HealthPlanDetailActivity.ButtonStatus.COMPLETED);
        }
        else {
            if (this.activity.offsetDay == this.day) {
                this.activity.setButtonStatus(HealthPlanDetailActivity.ButtonStatus.TODAY);
            }
            else if (this.day < this.activity.offsetDay) {
                this.activity.setButtonStatus(HealthPlanDetailActivity.ButtonStatus.PAST);
            }
            else {
                this.activity.setButtonStatus(HealthPlanDetailActivity.ButtonStatus.FUTURE);
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.showToast(R.string.network_error);
        // Both clickable and enabled are turned off, so the button neither reacts to taps nor
        // shows an enabled state.
        this.activity.mSubmitButton.setClickable(false);
        this.activity.mSubmitButton.setEnabled(false);
    }
}

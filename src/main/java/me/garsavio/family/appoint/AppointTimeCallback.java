/*
 * Applies a downloaded slot list to AppointTimeActivity: it hides the progress dialog, passes the
 * dates to renderTimeView and refreshes the date label from the activity's adapter. The
 * showProgress flag decides whether the failure path also hides the progress dialog.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AppointTimeCallback extends NetworkOperationListener {
    final AppointTimeActivity activity;
    final boolean showProgress;

    AppointTimeCallback(AppointTimeActivity appointTimeActivity, Context context, boolean showProgress) {
        super(context);
        this.activity = appointTimeActivity;
        this.showProgress = showProgress;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // On success the dialog is dismissed regardless of showProgress, before the result is
        // checked.
        this.activity.dismissProgressDialog();
        if (result == null || result.getData() == null) {
            // An empty result is routed through this class's own failure override.
            operationExecutedFailed(operation, null);
        } else {
            AppointTimeList timerList = (AppointTimeList) result.getData();
            // A null slot list leaves the grid as it was, but the date label below is still
            // refreshed when an adapter exists.
            if (timerList.dateTimeList != null) {
                this.activity.renderTimeView(timerList.dateTimeList);
            }
            // The label text comes from the adapter, so the label is left untouched while no
            // adapter exists.
            if (this.activity.mAdapter != null) {
                this.activity.mDateTextView.setText(this.activity.mAdapter.getDateStr());
            }
        }
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        super.operationExecutedFailed(operation, exception);
        if (this.showProgress) {
            this.activity.dismissProgressDialog();
        }
    }
}

/*
 * Receives the registration info for AddRegEditInfoActivity and copies its timeslots and intro
 * text into that activity. Missing data and missing timeslots both go to the failure path. On that
 * path the flag decides whether a network-error toast appears.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.PhoneService.AddRegOperation;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;

final class AddRegInfoCallback implements NetworkOperation.OperationListener {
    final AddRegEditInfoActivity activity;
    final boolean showErrorToast;

    /**
     * When showErrorToast is true, success opens the time picker and failure shows a
     * toast.
     */
    AddRegInfoCallback(AddRegEditInfoActivity addRegEditInfoActivity, boolean showErrorToast) {
        this.activity = addRegEditInfoActivity;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        AddRegOperation.AddRegInfo addRegInfo = (AddRegOperation.AddRegInfo) result.getData();
        // A reply without timeslots is treated exactly like a failed call.
        if (addRegInfo.mTimeslots == null) {
            operationExecutedFailed(op, null);
            return;
        }
        // Stored before onTimeViewClicked runs below, so that call happens after the activity
        // already holds the new slots.
        this.activity.mTimeslots = addRegInfo.mTimeslots;
        if (this.showErrorToast) {
            this.activity.onTimeViewClicked(null);
        }
        // An empty or null intro leaves the description view's current text as it was.
        if (!TextUtils.isEmpty(addRegInfo.mIntro)) {
            this.activity.mDescView.setText(addRegInfo.mIntro);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // Without the flag, failures produce no feedback.
        if (this.showErrorToast) {
            ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(AppResourceIds.StringRes2.network_error);
        }
    }
}

/*
 * Listener for the time set request that stores the booked point times on the pay activity and,
 * while no service type is set, chooses it from the server's answer. If direct calling is
 * available the type becomes direct_phone and the direct button is shown; otherwise it becomes
 * inquiry and the direct button is hidden. Failures show a network error toast only when
 * showErrorToast was true at construction.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;

final class TimeSetCallback implements NetworkOperation.OperationListener {
    final boolean showErrorToast;
    final PhoneServicePayActivity activity;

    TimeSetCallback(PhoneServicePayActivity activity, boolean showErrorToast) {
        this.activity = activity;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or data goes to the failure path, so a toast appears only when
        // showErrorToast is set.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
            return;
        }
        PhoneServiceTimeSetOperation.TimeSet timeSet = (PhoneServiceTimeSetOperation.TimeSet) result.getData();
        if (timeSet == null && TextUtils.isEmpty(this.activity.mType)) {
            operationExecutedFailed(operation, null);
        } else if (timeSet != null) {
            // mPointTimeList is replaced on every successful answer, even when the type is already
            // set; PayTimesFragment checks picks against this list.
            this.activity.mPointTimeList = timeSet.timeList;
            // The type is chosen only once; with mType already set, only the point times change.
            if (TextUtils.isEmpty(this.activity.mType)) {
                this.activity.mDirectService.setVisibility(timeSet.mIsDirectAvailable ? View.VISIBLE : View.GONE);
                this.activity.mType = timeSet.mIsDirectAvailable ? "direct_phone" : "inquiry";
                this.activity.mInquiryHour = timeSet.mClinicHours;
                // mType and mInquiryHour are assigned before initViewByType is called, so that
                // call sees the new values.
                this.activity.initViewByType();
                // The chosen type's button is disabled, and in the direct case the appointment
                // button is enabled so the user can still switch.
                if (timeSet.mIsDirectAvailable) {
                    this.activity.mDirectService.setEnabled(false);
                    this.activity.mAppointService.setEnabled(true);
                } else {
                    this.activity.mAppointService.setEnabled(false);
                }
            }
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        if (this.showErrorToast) {
            ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(AppResourceIds.StringRes2.network_error);
        }
    }
}

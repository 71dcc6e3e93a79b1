/*
 * Handles the server reply to a create-record request for one calendar date. If the reply reports
 * success, the calendar is refreshed for that date. Otherwise the server message is shown. The
 * progress dialog is dismissed in both cases. A failed request also clears the check status after
 * an error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation;

final class CreateRecordCallback extends SimpleRequestListener {
    final CalendarActivity activity;
    final Date date;

    CreateRecordCallback(CalendarActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // The reply data must be an OperationResult wrapping a PrizeResult, or these casts throw.
        PrizeResult prizeResult = (PrizeResult) ((NetworkOperation.OperationResult) result.getData()).getData();
        if (prizeResult.success) {
            this.activity.updateCalendar(this.date);
        } else {
            this.activity.showToast(prizeResult.msg);
        }
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(R.string.error_msg);
        this.activity.clearCheckStatus();
    }
}

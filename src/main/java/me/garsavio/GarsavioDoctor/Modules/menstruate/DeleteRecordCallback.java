/*
 * Receives the result of a record delete request. A reply is unwrapped from its OperationResult
 * into a PrizeResult, then either the calendar is refreshed at the stored date or the server's
 * message is shown. A network failure shows the generic error and clears the check state. Both
 * paths dismiss the progress dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class DeleteRecordCallback extends SimpleRequestListener {
    final CalendarActivity activity;
    final Date date;

    DeleteRecordCallback(CalendarActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        // The casts expect the reply data to be an OperationResult that wraps a PrizeResult; any
        // other shape throws ClassCastException.
        PrizeResult prizeResult = (PrizeResult) ((OperationResult) result.getData()).getData();
        if (prizeResult.success) {
            this.activity.updateCalendar(this.date);
        } else {
            this.activity.showToast(prizeResult.msg);
        }
        this.activity.dismissProgressDialog();
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult requestResult) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(R.string.error_msg);
        this.activity.clearCheckStatus();
    }
}

/*
 * Handles the reply to a record update request built from an optional start date and end date. On
 * success the calendar is refreshed at the start date, or at the end date when there is no start.
 * A server refusal shows its message, and a network failure shows the generic error and clears the
 * check state.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class UpdateRecordCallback extends SimpleRequestListener {
    final CalendarActivity activity;
    final Date startDate;
    final Date endDate;

    UpdateRecordCallback(CalendarActivity activity, Date startDate, Date endDate) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        PrizeResult prizeResult = (PrizeResult) ((OperationResult) result.getData()).getData();
        if (prizeResult.success) {
            // Example: with start null and end set, the refresh uses the end date. With both dates
            // null, the method returns without refreshing or dismissing the progress dialog.
            Date date = this.startDate != null ? this.startDate : this.endDate;
            if (date != null) {
                this.activity.updateCalendar(date);
                this.activity.dismissProgressDialog();
                return;
            }
            return;
        }
        this.activity.showToast(prizeResult.msg);
        this.activity.dismissProgressDialog();
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult requestResult) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(R.string.error_msg);
        this.activity.clearCheckStatus();
    }
}

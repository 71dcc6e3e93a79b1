/*
 * Receives the result of a day-setting request. A successful PrizeResult refreshes the calendar at
 * the stored date, and a failed one shows its message. A network failure shows the generic error
 * and clears the check state. Every path dismisses the progress dialog.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import java.util.Date;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.GarsavioDoctor.Modules.menstruate.model.PrizeResult;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class SetDayCallback extends SimpleRequestListener {
    final CalendarActivity activity;
    final Date date;

    SetDayCallback(CalendarActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestSucceeded(RequestResult result) {
        PrizeResult prizeResult = (PrizeResult) ((OperationResult) result.getData()).getData();
        if (prizeResult.success) {
            this.activity.updateCalendar(this.date);
        } else {
            this.activity.showToast(prizeResult.msg);
        }
        this.activity.dismissProgressDialog();
        // After a reply, the radio group's listener is detached, so later check changes send
        // nothing until a new listener is set. The failure path leaves the listener attached.
        this.activity.mRadioGroup.setOnCheckedChangeListener(null);
    }

    @Override // me.garsavio.g7network.SimpleRequestListener
    public final void onRequestFailed(RequestResult requestResult) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(R.string.error_msg);
        this.activity.clearCheckStatus();
    }
}

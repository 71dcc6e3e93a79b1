/*
 * Turns the answer to the create-record confirmation dialog into a network request. The date comes
 * from the parent CreateRecordListener and is formatted with the activity's
 * DEFAULT_DATE_FORMATTER. Either request reports to the same RequestListener, which the parent got
 * from getSelectActionCallback.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctor.Modules.menstruate.request.CreateRecordRequest;
import me.garsavio.GarsavioDoctor.Modules.menstruate.request.UpdateRecordRequest;
import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.g7network.RequestListener;

final class CreateConfirmListener implements DialogInterface.OnClickListener {
    final CreateRecordListener parent;
    final RequestListener callback;

    CreateConfirmListener(CreateRecordListener parent, RequestListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The date is formatted before the button is checked, so a button other than positive or
        // negative formats it and sends nothing.
        String chosenDate = this.parent.activity.DEFAULT_DATE_FORMATTER.format(this.parent.date);
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // Positive sends an update of the parent's record with this date as start and a null
            // end, and only when ensureRecordId accepts the record id; negative creates a new
            // record for the date instead.
            if (this.parent.activity.ensureRecordId(this.parent.recordId)) {
                this.parent.activity.showProgressDialog();
                NetworkRequestQueue.getInstance(this.parent.activity.getApplicationContext()).sendRequest(new UpdateRecordRequest(chosenDate, null, this.parent.recordId), this.callback);
                this.parent.activity.sendMenstruateCountlyEvent();
            }
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            this.parent.activity.showProgressDialog();
            NetworkRequestQueue.getInstance(this.parent.activity.getApplicationContext()).sendRequest(new CreateRecordRequest(chosenDate), this.callback);
            this.parent.activity.sendMenstruateCountlyEvent();
        }
    }
}

/*
 * Acts on the answer to the delete confirmation dialog raised by DeleteRecordListener. Yes sends a
 * DeleteRecordRequest for the parent's record id, with a callback from getDeleteRecordCallback
 * built from the parent's date and id. No calls clearCheckStatus instead.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctor.Modules.menstruate.request.DeleteRecordRequest;
import me.garsavio.g7network.NetworkRequestQueue;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteRecordListener parent;

    DeleteConfirmListener(DeleteRecordListener parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Declining clears the check so the radio group resets.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // The progress dialog is shown before the request is queued; dismissing it is left to
            // the callback.
            this.parent.activity.showProgressDialog();
            NetworkRequestQueue.getInstance(this.parent.activity.getApplicationContext()).sendRequest(new DeleteRecordRequest(this.parent.recordId), this.parent.activity.getDeleteRecordCallback(this.parent.date, this.parent.recordId));
            this.parent.activity.sendMenstruateCountlyEvent();
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            this.parent.activity.clearCheckStatus();
        }
    }
}

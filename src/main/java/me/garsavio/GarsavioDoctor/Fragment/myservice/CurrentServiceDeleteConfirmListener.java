/*
 * Handles the button chosen in the dialog that confirms deleting a current-service card. Choice 0
 * sends a delete request for the card's service id and type on the fragment's scheduler. Any other
 * choice only dismisses the dialog. CurrentServiceDeleteRequestCallback receives the request's
 * outcome and reaches the fragment through this listener.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.DialogInterface;

import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.widget.dialog.ChoiceDialogFragment;

final class CurrentServiceDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CurrentServiceFragment fragment;
    final ServiceCardData data;
    final ChoiceDialogFragment dialog;

    CurrentServiceDeleteConfirmListener(CurrentServiceFragment fragment, ServiceCardData data, ChoiceDialogFragment dialog) {
        this.fragment = fragment;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request does not dismiss the dialog itself; only the else branch calls dismiss.
        if (which == 0) {
            (new DeleteServiceRequest(new CurrentServiceDeleteRequestCallback(this), this.data.serviceId, this.data.type)).sendOperation(this.fragment.getScheduler());
        } else {
            this.dialog.dismiss();
        }

    }
}

/*
 * Positive-button handler of the delete confirmation dialog. It asks the profile list activity,
 * reached through the long-click listener that built this handler, to delete the patient id
 * captured when the dialog was shown.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteProfileLongClickListener outer;
    final int patientId;


    DeleteConfirmListener(DeleteProfileLongClickListener deleteProfileLongClickListener, int id) {
        this.outer = deleteProfileLongClickListener;
        this.patientId = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.outer.activity.deletePatientProfileInfo(this.patientId);
    }
}

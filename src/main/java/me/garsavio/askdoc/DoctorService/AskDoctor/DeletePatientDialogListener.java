/*
 * Dialog button handler bound to one PatientProfileInfo. Only when the pressed button value equals
 * 1 does it ask PatientManageActivity to remove that profile; every other button value leaves the
 * list untouched.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.DialogInterface;

import me.garsavio.model.data.PatientProfileInfo;

final class DeletePatientDialogListener implements DialogInterface.OnClickListener {
    final PatientManageActivity activity;
    final PatientProfileInfo profileInfo;

    DeletePatientDialogListener(PatientManageActivity activity, PatientProfileInfo info) {
        this.activity = activity;
        this.profileInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 1) {
            activity.removePatientProfileInfo(profileInfo);
        }
    }
}

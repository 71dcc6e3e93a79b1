/*
 * Confirms a deletion started from the profile long-press dialog. On button index 0 it asks the
 * result activity to remove the captured profile; other buttons do nothing.
 */
package me.garsavio.knowledge;

import android.content.DialogInterface;

import me.garsavio.model.data.PatientProfileInfo;

final class DeleteProfileDialogListener implements DialogInterface.OnClickListener {

    final ProfileSelectListener outer;
    final PatientProfileInfo info;

    DeleteProfileDialogListener(ProfileSelectListener outer, PatientProfileInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dlg, int button) {
        if (button == 0) {
            this.outer.activity.removePatientProfileInfo(info);
        }
    }

}

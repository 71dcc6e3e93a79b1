/*
 * Long-press handler on a profile row. It reads the patient id from the row's tag and shows a
 * confirm/cancel dialog. Confirming hands the id to DeleteConfirmListener; cancel passes a null
 * listener, so it only closes the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.AlertDialog;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;

final class DeleteProfileLongClickListener implements View.OnLongClickListener {
    final PatientProfileInfoActivity40 activity;


    DeleteProfileLongClickListener(PatientProfileInfoActivity40 patientProfileInfoActivity40) {
        this.activity = patientProfileInfoActivity40;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The int id is copied now, so the dialog acts on the row that was pressed even if the tag
        // changes later.
        int patientId = ((PatientProfileInfo)view.getTag()).getPatientId();
        new AlertDialog.Builder(this.activity).setTitle
                (AppResourceIds.StringRes2.patientprofile_delete_confirm).setPositiveButton
                (AppResourceIds.StringRes2.confirm, new DeleteConfirmListener(this, patientId))
                .setNegativeButton(AppResourceIds.StringRes2.cancel, null).show();
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}

/*
 * Right-button handler for FamilyDoctorCommonDialog. When a dialog click listener is set, the tap
 * goes to its onRightClick and this handler does not dismiss the dialog; when none is set, the
 * dialog is dismissed.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class FamilyDoctorRightClickListener implements View.OnClickListener {
    final FamilyDoctorCommonDialog dialog;

    FamilyDoctorRightClickListener(FamilyDoctorCommonDialog familyDoctorCommonDialog) {
        this.dialog = familyDoctorCommonDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.mOnDialogClickListener != null) {
            this.dialog.mOnDialogClickListener.onRightClick(view);
        } else {
            this.dialog.dismiss();
        }
    }
}

/*
 * Left-button handler for FamilyDoctorCommonDialog. When a dialog click listener is set, the tap
 * goes to its onLeftClick and this handler does not dismiss the dialog; when none is set, the
 * dialog is dismissed.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class FamilyDoctorLeftClickListener implements View.OnClickListener {
    final FamilyDoctorCommonDialog dialog;

    FamilyDoctorLeftClickListener(FamilyDoctorCommonDialog familyDoctorCommonDialog) {
        this.dialog = familyDoctorCommonDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.mOnDialogClickListener != null) {
            this.dialog.mOnDialogClickListener.onLeftClick(view);
        } else {
            this.dialog.dismiss();
        }
    }
}

/*
 * Handles the record dialog's buttons. Left only dismisses the dialog; right passes
 * HealthProfileActivity to NV.o and then dismisses it. Both skip the dismiss when mRecordDialog is
 * null.
 */
package me.garsavio.family.appoint;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.startup.profile.HealthProfileActivity;

final class RecordDialogClickListener implements FamilyDoctorCommonDialog.OnButtonClickListener {
    final AppointDoctorListFragment listFragment;

    RecordDialogClickListener(AppointDoctorListFragment appointDoctorListFragment) {
        this.listFragment = appointDoctorListFragment;
    }

    @Override
    public final void onLeftClick(View view) {
        if (this.listFragment.mRecordDialog != null) {
            this.listFragment.mRecordDialog.dismiss();
        }
    }

    @Override
    public final void onRightClick(View view) {
        // NV.o runs before the dismiss, and runs even when the dialog is null.
        NV.o(this.listFragment.getActivity(), HealthProfileActivity.class);
        if (this.listFragment.mRecordDialog != null) {
            this.listFragment.mRecordDialog.dismiss();
        }
    }

}

/*
 * Handles the confirm button of the clinic list dialog, reading the clinic the adapter currently
 * holds as selected.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.ClinicInfo;

final class ClinicConfirmClickListener implements View.OnClickListener {

    final ClinicListDialogFragment fragment;

    ClinicConfirmClickListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    public final void onClick(View view) {
        ClinicInfo clinicInfo = fragment.mClinicAdapter.getSelectedClinic();
        // With nothing selected the dialog stays open and only a tip toast appears, so a row must
        // be picked first.
        if(clinicInfo == null) {
            fragment.showToast(AppResourceIds.StringRes2.start_ask_clinic_choose_tip);
        } else {
            // The dialog still closes after a choice when no listener is registered.
            if(fragment.mOnChooseClinicListener != null)
                fragment.mOnChooseClinicListener.onClickClinic(clinicInfo);
            fragment.dismiss();
        }
    }
}

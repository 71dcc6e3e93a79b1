/*
 * Handles row taps in the clinic list dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ClinicInfo;

final class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicListDialogFragment fragment;

    ClinicItemClickListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClinicInfo clinicInfo = (ClinicInfo)parent.getItemAtPosition(position);
        // In confirm mode a tap only marks and redraws the selected row, leaving the choice to the
        // confirm button.
        if(fragment.mNeedConfirm) {
            fragment.mClinicAdapter.setSelectedPosition(position);
            fragment.mClinicAdapter.notifyDataSetChanged();
        } else
        if(fragment.mOnChooseClinicListener != null) {
            fragment.mOnChooseClinicListener.onClickClinic(clinicInfo);
            fragment.dismiss();
        }
    }
}

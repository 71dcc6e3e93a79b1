package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ClinicInfo;

final class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicListDialogFragment fragment;

    ClinicItemClickListener(ClinicListDialogFragment clinicListDialogFragment) {
        fragment = clinicListDialogFragment;
    }

    /**
     * In confirm mode a tap only marks the row, and the adapter is redrawn to show the highlight.
     * Otherwise the choice is delivered and the dialog closes. With no listener, it stays open.
     */
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        ClinicInfo clinicinfo = (ClinicInfo)adapterview.getItemAtPosition(i);
        if(fragment.mNeedConfirm) {
            fragment.mClinicAdapter.setSelectedPosition(i);
            fragment.mClinicAdapter.notifyDataSetChanged();
        } else
        if(fragment.mOnChooseClinicListener != null) {
            fragment.mOnChooseClinicListener.onClickClinic(clinicinfo);
            fragment.dismiss();
        }
    }
}

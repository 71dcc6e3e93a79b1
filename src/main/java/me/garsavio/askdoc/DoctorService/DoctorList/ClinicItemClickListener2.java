/*
 * When a clinic row in an AdapterView is tapped, reads the ClinicInfo at that position, passes its
 * clinic id to the filter fragment's setClinicView and passes null to setGoodAtView, mirroring
 * GoodAtKindSelectListener, which resets the clinic with -1.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ClinicInfo;

final class ClinicItemClickListener2 implements AdapterView.OnItemClickListener {
    final DoctorFilterFragment fragment;

    ClinicItemClickListener2(DoctorFilterFragment doctorFilterFragment) {
        this.fragment = doctorFilterFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClinicInfo info = (ClinicInfo) parent.getItemAtPosition(position);
        this.fragment.setClinicView(info.getClinicId());
        this.fragment.setGoodAtView(null);
    }
}

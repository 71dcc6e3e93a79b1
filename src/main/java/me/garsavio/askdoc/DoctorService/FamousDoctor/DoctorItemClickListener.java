/*
 * Item click handler for the famous doctor list. It maps the clicked row to its FamousDoctorDetail
 * and passes the doctor's id and name to NV.o under the keys "f4" and "f5" to open
 * ClinicDoctorHomeActivity.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final FamousDoctorListFragment fragment;

    DoctorItemClickListener(FamousDoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the position back by the list's header count before the lookup; with one header,
        // position 3 looks up position 2.
        Object item = parent.getItemAtPosition(position - this.fragment.getListView().getHeaderViewsCount());
        // The cast assumes the item at the moved position is a FamousDoctorDetail; any other item
        // type throws ClassCastException.
        FamousDoctorDetail doctor = (FamousDoctorDetail)item;
        NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "f4", doctor.mDoctorId, "f5", doctor.mDoctorName);
    }
}

/*
 * Handles taps on the limited-buy doctor list by sending the tapped doctor's id and name to NV.o
 * with ClinicDoctorHomeActivity. The "graph" service type is added only when the doctor's graph
 * info has a positive mAvailableCount.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class LimitedBuyDocItemClickListener implements AdapterView.OnItemClickListener {
    final LimitedBuyDocListFragment fragment;

    LimitedBuyDocItemClickListener(LimitedBuyDocListFragment limitedBuyDocListFragment) {
        this.fragment = limitedBuyDocListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is taken at position - 1 to match the list's item indexes, and anything that is
        // not a Doctor is ignored.
        Object itemAtPosition = this.fragment.getListView().getItemAtPosition(position - 1);
        if (itemAtPosition == null || !(itemAtPosition instanceof LimitedBuyDocList.Doctor)) {
            return;
        }
        LimitedBuyDocList.Doctor doctor = (LimitedBuyDocList.Doctor) itemAtPosition;
        // Missing graph info or a count of zero or less leaves out the service type. For example,
        // mAvailableCount 3 takes the else branch and passes "graph".
        if (doctor.mGraphInfo == null || doctor.mGraphInfo.mAvailableCount <= 0) {
            NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "f4", doctor.mDocId, "f5", doctor.mDocName);
        } else {
            NV.o(this.fragment.getActivity(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", doctor.mDocId, "f5", doctor.mDocName);
        }
    }
}

/*
 * Opens ClinicDoctorHomeActivity for a tapped doctor row in the fragment's list, passing a fixed
 * service type plus the doctor's id and name.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DoctorItemClickListener2 implements AdapterView.OnItemClickListener {

    final DocListVolunteerGraphFragment fragment;

    DoctorItemClickListener2(DocListVolunteerGraphFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position is shifted back by the list's header count before lookup; with two headers,
        // a tap at position 5 reads item 3.
        Object item = parent.getItemAtPosition(position - this.fragment.getListView().getHeaderViewsCount());
        // Rows that do not hold a ClinicDoctorDetail, or that return null, do nothing when tapped.
        if ((item instanceof ClinicDoctorDetail)) {
            ClinicDoctorDetail doctorDetail = (ClinicDoctorDetail) item;
            NV.o(this.fragment, ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", doctorDetail.mDoctorId, "f5", doctorDetail.mDoctorName);

        }
    }
}

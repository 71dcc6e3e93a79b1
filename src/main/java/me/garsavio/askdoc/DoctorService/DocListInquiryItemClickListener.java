/*
 * Handles a tap on a row of the volunteer inquiry doctor list in the fragment it is built with. It
 * reads the adapter item one position before the tapped row and, only when that item is a
 * ClinicDoctorDetail, passes the fragment, ClinicDoctorHomeActivity and two key-value pairs to
 * NV.o.
 */
package me.garsavio.askdoc.DoctorService;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DocListInquiryItemClickListener implements AdapterView.OnItemClickListener {

    final DocListVolunteerInquriyFragment fragment;

    DocListInquiryItemClickListener(
            DocListVolunteerInquriyFragment docListVolunteerInquriyFragment) {
        this.fragment = docListVolunteerInquriyFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

        // position is shifted by one for the list header
        Object item = parent.getItemAtPosition(position - 1);
        // Any item that is not a ClinicDoctorDetail, null included, fails this check, and the tap
        // does nothing.
        if (item instanceof ClinicDoctorDetail) {
            ClinicDoctorDetail detail = (ClinicDoctorDetail) item;
            NV.o(this.fragment,
                    ClinicDoctorHomeActivity.class,
                    "arg_service_type", "inquiry",
                    "f4", detail.mDoctorId);
        }
    }
}

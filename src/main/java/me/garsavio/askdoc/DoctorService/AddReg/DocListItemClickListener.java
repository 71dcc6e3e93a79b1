/*
 * Opens the doctor home screen with the register_apply service type, plus the doctor's id and
 * name, when a doctor entry in the fragment's list is tapped.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DocListItemClickListener implements AdapterView.OnItemClickListener {
    final AddRegDocListFragment fragment;

    DocListItemClickListener(AddRegDocListFragment addRegDocListFragment) {
        fragment = addRegDocListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is reduced by one before the lookup, so tapping row 1 reads adapter
        // item 0. Items that are not ClinicDoctorDetail are ignored.
        Object item = parent.getItemAtPosition(position - 1);
        if (item instanceof ClinicDoctorDetail) {
            ClinicDoctorDetail doctor = (ClinicDoctorDetail) item;

            NV.o(
                    fragment.getActivity(),
                    ClinicDoctorHomeActivity.class,
                    "arg_service_type",
                    "register_apply",
                    "f4", doctor.mDoctorId,
                    "f5", doctor.mDoctorName
            );
        }
    }
}

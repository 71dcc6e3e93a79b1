/*
 * Opens the appointment intro screen for the doctor row tapped in ClinicMainPageActivity's list,
 * passing that doctor's docId under "clinic_doctor_id".
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicMainPageActivity activity;

    DoctorItemClickListener(ClinicMainPageActivity clinicMainPageActivity) {
        this.activity = clinicMainPageActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 never navigates. Rows whose adapter item is not a doctorInfo are ignored
        // below.
        if (position != 0) {
            Object item = this.activity.mAdapter.getItem(position);
            if (item instanceof GoodDoctorDetail.doctorInfo) {
                GoodDoctorDetail.doctorInfo docinfo = (GoodDoctorDetail.doctorInfo) this.activity.mAdapter.getItem(position);
                NV.o(this.activity, OfflineClinicAppointIntroActivity.class, "clinic_doctor_id", docinfo.docId);
            }
        }
    }
}

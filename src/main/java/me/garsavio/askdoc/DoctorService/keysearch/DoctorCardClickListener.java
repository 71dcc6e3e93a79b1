/*
 * On a click, opens ClinicDoctorHomeActivity through NV.o, with the doctor item's id under key
 * "f4" and its name under "f5". The adapter supplies the Context used to start it. The item is
 * fixed when the listener is built for a row.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorCardClickListener implements View.OnClickListener {
    final DoctorListAdapter adapter;
    final KeySearchDoctorResult.KeySearchDoctorItem doctor;

    DoctorCardClickListener(DoctorListAdapter doctorListAdapter, KeySearchDoctorResult.KeySearchDoctorItem keySearchDoctorItem) {
        this.adapter = doctorListAdapter;
        this.doctor = keySearchDoctorItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The key/value pairs follow the target class.
        NV.o(this.adapter.getContext(), ClinicDoctorHomeActivity.class, "f4", this.doctor.id, "f5", this.doctor.name);
    }
}

/*
 * On a click, opens ClinicDoctorHomeActivity with the same "f4" id and "f5" name extras as the row
 * click. It also adds "arg_service_type" set to "graph". The adapter's Context starts the screen,
 * and the item is fixed when the row is bound.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class DoctorHomeClickListener implements View.OnClickListener {
    final DoctorListAdapter adapter;
    final KeySearchDoctorResult.KeySearchDoctorItem doctor;

    DoctorHomeClickListener(DoctorListAdapter doctorListAdapter, KeySearchDoctorResult.KeySearchDoctorItem keySearchDoctorItem) {
        this.adapter = doctorListAdapter;
        this.doctor = keySearchDoctorItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        NV.o(this.adapter.getContext(), ClinicDoctorHomeActivity.class, "arg_service_type", "graph", "f4", this.doctor.id, "f5", this.doctor.name);
    }
}

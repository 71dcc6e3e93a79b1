/*
 * On a click, opens OthersProblemDetailActivity for the doctor item's problem through NV.o. It
 * passes "k1" as true and the problem's id under "f1", using the adapter's Context.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;

final class ProblemDetailClickListener implements View.OnClickListener {
    final DoctorListAdapter adapter;
    final KeySearchDoctorResult.KeySearchDoctorItem doctor;

    ProblemDetailClickListener(DoctorListAdapter doctorListAdapter, KeySearchDoctorResult.KeySearchDoctorItem keySearchDoctorItem) {
        this.adapter = doctorListAdapter;
        this.doctor = keySearchDoctorItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The problem is read when the click happens, so the item's problem must be non-null at
        // that moment.
        NV.o(this.adapter.getContext(), OthersProblemDetailActivity.class, "k1", true, "f1", this.doctor.problem.id);
    }
}

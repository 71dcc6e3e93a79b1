/*
 * Handles a tap on a row of the family doctor history list. It looks up the tapped row's
 * ServiceCardData in the fragment's adapter and opens the clinic doctor home screen for that
 * doctor.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;

final class FamilyDocHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyDocHistoryFragment fragment;

    FamilyDocHistoryItemClickListener(FamilyDocHistoryFragment familyDocHistoryFragment) {
        this.fragment = familyDocHistoryFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // AdapterView reports a negative id for rows that have no adapter item, such as list
        // headers; those taps are ignored.
        if (id < 0) {
            return;
        }
        // The row id, not the position, is used as the adapter index, so header rows that shift
        // positions do not shift the lookup.
        ServiceCardData item = (ServiceCardData) this.fragment.mAdapter.getItem((int) id);
        // The reorder-to-front flag is passed through; f4 and f5 carry doctor id and name.
        NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", item.doctorId, "f5", item.name);
    }
}

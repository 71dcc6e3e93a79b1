/*
 * Opens OfflineClinicAppointIntroActivity for a tapped expert row, passing the expert's mDocId
 * under the key "clinic_doctor_id".
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;

final class ExpertItemClickListener implements AdapterView.OnItemClickListener {
    final FindExpertFragment fragment;

    ExpertItemClickListener(FindExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so positions are shifted by one
        Object item = this.fragment.getListView().getItemAtPosition(position - 1);
        // A tap at position 3 reads list item 2. Only rows whose item is an ExpertDetail navigate;
        // any other item is ignored.
        if ((item instanceof ExpertDetail)) {
            ExpertDetail expertDetail = (ExpertDetail) item;
            NV.o(this.fragment.getActivity(), OfflineClinicAppointIntroActivity.class,
                    "clinic_doctor_id", expertDetail.mDocId);
        }
    }
}

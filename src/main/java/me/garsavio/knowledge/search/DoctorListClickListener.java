/*
 * Handles a tap on a doctor entry by reading the doctor from the clicked view's tag rather than
 * from a field, so one instance serves any row whose tag holds a SearchResultDoctor.
 */
package me.garsavio.knowledge.search;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultDoctor;

final class DoctorListClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    DoctorListClickListener(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final void onClick(View view) {
        // A view whose tag is missing or of another type is ignored, and nothing is logged for it.
        if (view.getTag() != null && view.getTag() instanceof SearchResultDoctor) {
            this.fragment.logClick("DOCTOR_LIST");
            SearchResultDoctor doctor = (SearchResultDoctor) view.getTag();
            // The reorder-to-front intent flag goes to NV.of along with the doctor id and name
            // under f4 and f5.
            NV.of(this.fragment, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4", doctor.getDoctorId(), "f5", doctor.getDoctorName());
        }
    }
}

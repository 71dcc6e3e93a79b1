/*
 * Opens OthersProblemDetailActivity for a tapped problem in the clinic doctor list, passing its
 * problem id under key f1 with the reorder-to-front flag. Rows whose item is not a
 * DoctorClassicProblem do nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.DoctorClassicProblem;

final class ProblemListItemClickListener implements AdapterView.OnItemClickListener {
    ProblemListItemClickListener(final ClinicDoctorAskProblemListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The adapter index is the list position minus one, so a tap at position 3 reads adapter
        // item 2.
        Object object = this.fragment.mAdapter.getItem(position - 1);
        if (object instanceof DoctorClassicProblem) {
            DoctorClassicProblem target = (DoctorClassicProblem) object;
            // The reorder-to-front flag is passed with the problem id to open its detail screen.
            NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, OthersProblemDetailActivity.class, "f1", target.getProblemId());
        }
    }

    final ClinicDoctorAskProblemListFragment fragment;
}

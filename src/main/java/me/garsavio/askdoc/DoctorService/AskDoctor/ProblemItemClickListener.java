/*
 * Opens the detail screen for a tapped clinic problem, passing its problem id as f1 and the
 * fragment's clinic id as f2.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.ClinicProblem;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener{
    final ClinicProblemsFragment fragment;

    ProblemItemClickListener(ClinicProblemsFragment clinicProblemsFragment){
            fragment = clinicProblemsFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
       // List positions count header views, so the header count is subtracted to get the adapter
       // index; with one header, position 3 maps to item 2.
       ClinicProblem clinicProblem = (ClinicProblem) fragment.mAdapter.getItem(position - fragment.getListView().getHeaderViewsCount());
        NV.of(fragment, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, OthersProblemDetailActivity.class, "f1", clinicProblem.getProblemId(), "f2", fragment.mClinicId);
    }
}

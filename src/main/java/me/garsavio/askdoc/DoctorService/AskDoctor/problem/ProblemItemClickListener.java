/*
 * Opens a tapped post by handing it to the activity's viewProblemPost.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.model.data.ProblemPost;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener {
    final ProblemDetailActivity361 activity;

    ProblemItemClickListener(ProblemDetailActivity361 problemDetailActivity) {
        this.activity = problemDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        // Rows whose item is null or of another type are ignored, so only posts reach
        // viewProblemPost.
        if (object != null && (object instanceof ProblemPost)) {
            this.activity.viewProblemPost((ProblemPost) object);
        }
    }
}

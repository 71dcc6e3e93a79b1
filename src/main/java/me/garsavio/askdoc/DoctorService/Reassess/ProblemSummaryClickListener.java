/*
 * Relays a click on the problem summary text, which ReassessActivity$$Processor binds, to
 * ReassessActivity.onProblemSummaryClick with the clicked view.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

final class ProblemSummaryClickListener implements View.OnClickListener {
    final ReassessActivity$$Processor processor;
    final ReassessActivity activity;

    ProblemSummaryClickListener(ReassessActivity$$Processor processor, ReassessActivity reassessActivity) {
        this.processor = processor;
        activity = reassessActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onProblemSummaryClick(view);
    }
}

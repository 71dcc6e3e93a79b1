/*
 * Click handler that triggers submitProblemComment on AssessActivity, doing no checks of its own.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class SubmitCommentClickListener implements View.OnClickListener {
    final AssessActivity activity;

    SubmitCommentClickListener(AssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submitProblemComment();
    }
}

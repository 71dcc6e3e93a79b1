/*
 * Forwards the share button tap to showShareDialog, which does nothing until the activity has
 * share content.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;

/**
 * Opens the share dialog of the plan review.
 */
final class FeedbackShareClickListener implements View.OnClickListener {
    final HealthPlanFeedbackActivity activity;

    FeedbackShareClickListener(HealthPlanFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showShareDialog();
    }
}

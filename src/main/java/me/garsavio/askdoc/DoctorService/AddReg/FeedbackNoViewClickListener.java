/*
 * Forwards a click to AddRegStatusActivity.onFeedbackPhoneClicked with a null view, so the handler
 * runs without any button reference.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class FeedbackNoViewClickListener implements View.OnClickListener {
    final AddRegStatusActivity activity;

    FeedbackNoViewClickListener(AddRegStatusActivity addRegStatusActivity) {
        this.activity = addRegStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onFeedbackPhoneClicked(null);
    }
}

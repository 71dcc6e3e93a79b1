/*
 * Forwards a click to AddRegStatusActivity.onFeedbackPhoneClicked, passing the button captured at
 * construction rather than the clicked view, so the handler always receives that same button.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;
import android.widget.Button;

final class FeedbackButtonClickListener implements View.OnClickListener {
    final AddRegStatusActivity activity;
    final Button phoneBtn;

    FeedbackButtonClickListener(AddRegStatusActivity addRegStatusActivity, Button button) {
        this.activity = addRegStatusActivity;
        this.phoneBtn = button;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onFeedbackPhoneClicked(this.phoneBtn);
    }
}

/*
 * Forwards a click to AddRegStatusActivity.onFeedbackPhoneClicked, passing the clicked view
 * itself; unlike the other feedback listeners, the argument is whichever view fired the event.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class FeedbackPhoneClickListener implements View.OnClickListener {
    final AddRegStatusActivity$$Processor processor;
    final AddRegStatusActivity activity;

    FeedbackPhoneClickListener(AddRegStatusActivity$$Processor processor, AddRegStatusActivity addRegStatusActivity) {
        this.processor = processor;
        this.activity = addRegStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onFeedbackPhoneClicked(v);
    }
}

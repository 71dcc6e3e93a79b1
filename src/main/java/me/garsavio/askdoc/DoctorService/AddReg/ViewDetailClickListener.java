/*
 * Forwards clicks to AddRegStatusActivity.onViewDetailClicked with the clicked view, routing that
 * button's event to its handler method.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class ViewDetailClickListener implements View.OnClickListener {
    final AddRegStatusActivity$$Processor processor;
    final AddRegStatusActivity activity;

    ViewDetailClickListener(AddRegStatusActivity$$Processor processor, AddRegStatusActivity addRegStatusActivity) {
        this.processor = processor;
        this.activity = addRegStatusActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onViewDetailClicked(v);
    }
}

/*
 * Forwards every click to AddRegEditInfoActivity.onSubmiteClicked with the clicked view, keeping
 * no state beyond the two references it was given.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final AddRegEditInfoActivity$$Processor processor;
    final AddRegEditInfoActivity activity;

    SubmitClickListener(AddRegEditInfoActivity$$Processor processor, AddRegEditInfoActivity addRegEditInfoActivity) {
        this.processor = processor;
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSubmiteClicked(v);
    }
}

/*
 * Forwards clicks to AddRegEditInfoActivity.onTimeViewClicked with the clicked view;
 * AddRegInfoCallback calls the same method with a null view after loading timeslots.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.view.View;

final class TimeViewClickListener implements View.OnClickListener {
    final AddRegEditInfoActivity$$Processor processor;
    final AddRegEditInfoActivity activity;

    TimeViewClickListener(AddRegEditInfoActivity$$Processor processor, AddRegEditInfoActivity addRegEditInfoActivity) {
        this.processor = processor;
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onTimeViewClicked(v);
    }
}

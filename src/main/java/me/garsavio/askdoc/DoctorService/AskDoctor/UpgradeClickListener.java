/*
 * Click listener for a DoctorUpgradeActivity view that passes each click, with the view, to the
 * activity's onClickUpgrade; the stored processor is never read here.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
    final DoctorUpgradeActivity$$Processor processor;
    final DoctorUpgradeActivity activity;

    UpgradeClickListener(DoctorUpgradeActivity$$Processor processor, DoctorUpgradeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClickUpgrade(view);
    }
}

/*
 * Relays a click on the bad radio button, which ReassessActivity$$Processor binds, to
 * ReassessActivity.onRadioClick; the good and middle buttons have sibling listeners with the same
 * target.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

final class RadioBadClickListener implements View.OnClickListener {
    final ReassessActivity$$Processor processor;
    final ReassessActivity activity;

    RadioBadClickListener(ReassessActivity$$Processor processor, ReassessActivity reassessActivity) {
        this.processor = processor;
        activity = reassessActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRadioClick(view);
    }
}

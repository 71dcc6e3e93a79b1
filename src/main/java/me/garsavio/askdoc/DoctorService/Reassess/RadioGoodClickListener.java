/*
 * Relays a click on the good radio button, which ReassessActivity$$Processor binds, to
 * ReassessActivity.onRadioClick; the middle and bad buttons have sibling listeners with the same
 * target.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.view.View;

final class RadioGoodClickListener implements View.OnClickListener {
    final ReassessActivity$$Processor processor;
    final ReassessActivity activity;

    RadioGoodClickListener(ReassessActivity$$Processor processor, ReassessActivity reassessActivity) {
        this.processor = processor;
        activity = reassessActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRadioClick(view);
    }
}

/*
 * Passes every click on the toilet row straight to the activity's onToiletLayoutClick, and it also
 * keeps the processor that created it.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class ToiletLayoutClickListener implements View.OnClickListener {
    final HealthConditionActivity$$Processor processor;
    final HealthConditionActivity activity;

    ToiletLayoutClickListener(HealthConditionActivity$$Processor processor, HealthConditionActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onToiletLayoutClick(view);
    }
}

/*
 * Adapts a ChoosePeriodActivity to View.OnClickListener: a click on whatever view this is set on
 * calls the activity's onRemindLayoutPressed, passing along the clicked view itself.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.view.View;

final class RemindLayoutClickListener implements View.OnClickListener {
    final ChoosePeriodActivity$$Processor processor;
    final ChoosePeriodActivity activity;

    RemindLayoutClickListener(
            ChoosePeriodActivity$$Processor processor,
            ChoosePeriodActivity activity) {
        super();
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRemindLayoutPressed(view);
    }
}

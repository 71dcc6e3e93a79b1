/*
 * Forwards each click on the health history layout to the health condition activity's
 * onHealthHistoryLayoutClick, keeping the processor that built the listener beside the activity.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class HealthHistoryLayoutClickListener
    implements View.OnClickListener
{
    final HealthConditionActivity$$Processor processor;
    final HealthConditionActivity activity;

    HealthHistoryLayoutClickListener(HealthConditionActivity$$Processor processor, HealthConditionActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.onHealthHistoryLayoutClick(view);
    }
}

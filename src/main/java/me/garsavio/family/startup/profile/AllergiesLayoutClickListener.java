/*
 * Forwards each click on the allergies layout to the health condition activity's
 * onAllergiesLayoutClick, keeping the processor that built the listener beside the target
 * activity.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class AllergiesLayoutClickListener
    implements View.OnClickListener
{
    final HealthConditionActivity$$Processor processor;
    final HealthConditionActivity activity;

    AllergiesLayoutClickListener(HealthConditionActivity$$Processor processor, HealthConditionActivity activity)
    {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.onAllergiesLayoutClick(view);
    }
}

package me.garsavio.family.startup.profile;

import android.view.View;

/**
 * Forwards a click to HealthConditionActivity.onAllergiesLayoutClick; the processor reference is
 * held but not used here.
 */
final class AllergiesLayoutClickListener
    implements View.OnClickListener
{
    final HealthConditionActivity$$Processor processor;
    final HealthConditionActivity activity;

    AllergiesLayoutClickListener(HealthConditionActivity$$Processor paramProcessor, HealthConditionActivity paramActivity)
    {
        this.processor = paramProcessor;
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.activity.onAllergiesLayoutClick(paramView);
    }
}

/*
 * Passes every click on the meal row straight to the activity's onMealLayoutClick, and it also
 * keeps the processor that created it.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class MealLayoutClickListener implements View.OnClickListener {
    final HealthConditionActivity$$Processor processor;
    final HealthConditionActivity activity;

    MealLayoutClickListener(HealthConditionActivity$$Processor processor, HealthConditionActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onMealLayoutClick(view);
    }
}

/*
 * Supplies the layout for HealthPlanMainListActivity, looking up activity_health_plan_list by name
 * at runtime in the app's package.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthPlanMainListActivity$$Processor<T extends HealthPlanMainListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_health_plan_list", "layout", context.getPackageName());
    }

}

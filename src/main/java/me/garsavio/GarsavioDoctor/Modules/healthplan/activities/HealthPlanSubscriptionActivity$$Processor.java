/*
 * Supplies HealthPlanSubscriptionActivity with a layout looked up by name at runtime, and copies
 * two string extras into mProgramType and planId. Each field keeps its current value when its key
 * is absent, and both are left unchanged when the bundle is null.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthPlanSubscriptionActivity$$Processor<T extends HealthPlanSubscriptionActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mProgramType = bundle.getString("z4", activity.mProgramType);
            activity.planId = bundle.getString("z0", activity.planId);
        }
    }

}

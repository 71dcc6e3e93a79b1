/*
 * Wires LaboratoryActivity to the layout named "activity_laboratory", attaches the clear and
 * submit click listeners when those views exist, and reads the form index from the "z4" extra.
 */
package me.garsavio.knowledge.laboratory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LaboratoryActivity$$Processor<T extends LaboratoryActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_laboratory", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, "laboratory_tv_clear", null);
        if (view != null) {
            view.setOnClickListener(new ClearClickListener(this, activity));
        }
        view = getView(activity, "laboratory_tv_submit", null);
        if (view != null) {
            view.setOnClickListener(new SubmitClickListener(this, activity));
        }
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            // A bundle without "z4" keeps the field's current value, 0 by default, so a missing
            // extra opens the first form index.
            activity.mType = bundle.getInt("z4", activity.mType);
        }
    }
}

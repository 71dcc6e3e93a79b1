/*
 * Supplies the activity's layout by looking up its resource name at runtime. It also copies the
 * "ARG_PROFILE_HAS_SELF" extra into hasProFileSelf.
 */
package me.garsavio.ehr.more;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRMoreActivity$$Processor<T extends EHRMoreActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context ctx) {
        return activity.getResources().getIdentifier("activity_fragment_wraper", "layout", ctx.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        if (extras != null) {
            // When the key is missing, the field keeps its current value, because that value
            // serves as the default.
            activity.hasProFileSelf = extras.getBoolean("ARG_PROFILE_HAS_SELF", activity.hasProFileSelf);
        }
    }
}

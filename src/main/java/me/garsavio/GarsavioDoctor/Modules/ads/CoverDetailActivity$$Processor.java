/*
 * Supplies the layout and launch extras for CoverDetailActivity. The layout is looked up by name
 * at runtime in the app's package. Two string extras overwrite the activity's fields only when
 * present, keep the current values otherwise, and are skipped entirely when the bundle is null.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CoverDetailActivity$$Processor<T extends CoverDetailActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_common_web_view_40", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            activity.mType = bundle.getString("z4", activity.mType);
            activity.mParams = bundle.getString("arg_params", activity.mParams);
        }
    }

}

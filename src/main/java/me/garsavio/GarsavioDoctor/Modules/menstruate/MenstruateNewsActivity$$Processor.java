/*
 * Supplies MenstruateNewsActivity's extras and layout. The h3 extra becomes channelId, and the
 * current value is kept when the extra is absent. The layout id is looked up by resource name at
 * run time, not through R.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MenstruateNewsActivity$$Processor<T extends MenstruateNewsActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T menstruateNewsActivity, Bundle bundle) {
        if (bundle != null) {
            menstruateNewsActivity.channelId = bundle.getString("h3", menstruateNewsActivity.channelId);
        }
    }

    @Override
    protected int layoutResource(T activity, Context context) {
        return activity.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }
}

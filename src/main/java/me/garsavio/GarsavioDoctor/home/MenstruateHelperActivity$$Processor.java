/*
 * Supplies the layout for MenstruateHelperActivity, resolved at run time by the name
 * activity_fragment_wraper in the app's package.
 */
package me.garsavio.GarsavioDoctor.home;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MenstruateHelperActivity$$Processor<T extends MenstruateHelperActivity>
        extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }
}

/*
 * Supplies the activity's layout by looking up the resource named activity_refreshable_list_demo
 * at run time; getIdentifier returns 0 if no such layout exists.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class LimitedBuyDocListActivity$$Processor<T extends LimitedBuyDocListActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("activity_refreshable_list_demo", "layout", context.getPackageName());
    }
}

/*
 * Supplies AddRegListActivity's layout by resolving activity_fragment_wraper by name;
 * getIdentifier returns 0 if that name is absent.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegListActivity$$Processor<T extends AddRegListActivity> extends ActivityProcessor<T>{
    @Override
    protected int layoutResource(T activity, Context context) {
       return activity.getResources().getIdentifier("activity_fragment_wraper", "layout", context.getPackageName());
    }
}

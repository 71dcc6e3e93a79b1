/*
 * Names the layout for DoctorSearchActivity, looked up by resource name in the app's package;
 * getIdentifier gives 0 if no layout has that name.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class DoctorSearchActivity$$Processor<T extends DoctorSearchActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T component, Context ctx) {
        return component.getResources().getIdentifier("activity_experts_search", "layout", ctx.getPackageName());
    }
}

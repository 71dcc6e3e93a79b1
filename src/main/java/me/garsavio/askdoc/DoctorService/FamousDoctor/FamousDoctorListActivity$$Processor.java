/*
 * Resolves the layout for FamousDoctorListActivity at runtime by looking up the resource named
 * activity_famous_doctor_list in the app package, the same name as the activity's ContentView
 * idStr.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamousDoctorListActivity$$Processor<T extends FamousDoctorListActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context ctx) {
        // getIdentifier returns 0 if no layout has that name.
        return activity.getResources().getIdentifier("activity_famous_doctor_list", "layout", ctx.getPackageName());
    }
}

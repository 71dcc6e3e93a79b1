package me.garsavio.family.startup.doctors;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Resolves the activity layout by name at runtime, so renaming the layout file breaks this lookup.
 */
public class OnlineDoctorListActivity$$Processor<T extends OnlineDoctorListActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return  target.getResources().getIdentifier("activity_pick_online_doctor", "layout", context.getPackageName());
    }
}
